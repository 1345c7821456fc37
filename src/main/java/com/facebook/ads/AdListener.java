package com.facebook.ads;

/**
 * Interface definition for a callback to be invoked when an ad has been
 * shown in {@link AdView}.
 */
public interface AdListener {

    /**
     * Invoked when an ad has failed to load.
     *
     * @param error Ad Error which explains the type of error that occurred
     */
    public void onError(AdError error);

    /**
     * Invoked when an ad has been successfully loaded.
     *
     * @param ad The Ad View that contains the loaded ad.
     */
    public void onAdLoaded(AdViewCore ad);

    /**
     * Invoked when a user clicks an ad.
     */
    public void onAdClicked();

}
