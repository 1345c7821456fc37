package com.facebook.ads;

/**
 * Deprecated listener type without callbacks.
 */
@Deprecated
public interface LegacyAdListener {

}
