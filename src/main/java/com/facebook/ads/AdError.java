package com.facebook.ads;

import com.facebook.ads.internal.util.StringUtils;

/**
 * An AdError object can contain additional information about an error that
 * occurred while loading an ad.
 */
public final class AdError {

    /**
     * Error that occurred while communicating with the server.
     */
    public static final AdError NETWORK_ERROR =
            new AdError(1000, "Network Error");

    /**
     * No ad is available at the moment.
     */
    public static final AdError NO_FILL =
            new AdError(1001, "No Fill");

    /**
     * Warning that an ad has been re-loaded too frequently.
     */
    public static final AdError AD_RELOADED_TOO_FREQUENTLY =
            new AdError(1002, "Ad was re-loaded too frequently");

    /**
     * Server side error.
     */
    public static final AdError SERVER_ERROR =
            new AdError(2000, "Server Error");

    /**
     * Internal error in the SDK.
     */
    public static final AdError INTERNAL_ERROR =
            new AdError(2001, "Internal Error");

    /**
     * A native ad failed to load due to missing properties.
     */
    @Deprecated
    public static final AdError NATIVE_AD_MISSING_PROPERTIES =
            new AdError(2002, "Native ad failed to load due to missing properties");

    /**
     * Both fields are final, so each AdError is immutable and the shared constants can be reused.
     */
    private final int code;
    private final String message;

    /**
     * Constructor for SDK.
     *
     * @param code    An integer error code.
     * @param message A human-readable string error description; a null or
     *                empty one is replaced by "unknown error".
     */
    public AdError(int code, String message) {
        // The code is stored unchecked. Callers may pass any int, not only the predefined
        // 1000-1002 and 2000-2002 values.
        this.code = code;
        if(StringUtils.isNullOrEmpty(message)) {
            message = "unknown error";
        }
        // From here on, message holds the caller's text or the fallback, so getMessage never
        // returns null or empty.
        this.message = message;
    }

    /**
     * Gets error's numeric code.
     */

    public int getCode() {
        return this.code;
    }

    /**
     * Gets error's human-readable string description.
     */
    public String getMessage() {
        return this.message;
    }

}
