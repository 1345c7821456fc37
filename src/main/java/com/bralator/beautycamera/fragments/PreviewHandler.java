/*
 * Bound to the main looper, so handleMessage may touch the view whatever thread sent the message;
 * it acts on message 0 only, and only when the bitmap exists and is not recycled.
 */
package com.bralator.beautycamera.fragments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Photo preview fragment message handler: 0 shows the loaded photo
 */
final class PreviewHandler extends Handler {
    final PhotoPreviewFragment fragment;

    PreviewHandler(PhotoPreviewFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0 && this.fragment.photoBitmap != null
                && !this.fragment.photoBitmap.isRecycled())
            this.fragment.photoView.setImageBitmap(this.fragment.photoBitmap);
    }
}
