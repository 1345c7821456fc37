/*
 * Lists the kinds of ad asset, each carrying a one-bit flag, and ALL holds every constant, NONE
 * included.
 */
package com.facebook.ads;

import java.util.EnumSet;

public enum AdAssetType {
    NONE(0),
    ICON(1 << 0),  // 0000001
    IMAGE(1 << 1); // 0000010

    public static final EnumSet<AdAssetType> ALL = EnumSet.allOf(AdAssetType.class);

    private final long flag;

    AdAssetType(long flag) {
        this.flag = flag;
    }

}
