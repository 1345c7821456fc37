/*
 * Loads the photo into the fragment's photoBitmap, then sends empty message 0 to the fragment's
 * handler; the field is set first so the handler can read it.
 */
package com.bralator.beautycamera.fragments;

/**
 * Load the captured photo off the main thread
 */
final class PhotoLoadRunnable implements Runnable {
    final PhotoPreviewFragment fragment;

    PhotoLoadRunnable(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.photoBitmap = this.fragment.loadPhoto();
        this.fragment.handler.sendEmptyMessage(0);
    }
}
