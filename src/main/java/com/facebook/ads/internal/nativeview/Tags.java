/*
 * Holds a private constant set to this class's simple name.
 */
package com.facebook.ads.internal.nativeview;

public class Tags {
    private static final String TAG = Tags.class.getSimpleName();
}
