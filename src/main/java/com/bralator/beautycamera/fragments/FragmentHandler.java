/*
 * Handler that runs CameraPreviewFragment's posted delayed Runnables; handleMessage ignores every
 * message, so only posted Runnables have any effect.
 */
package com.bralator.beautycamera.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Camera preview fragment message handler
 */
final class FragmentHandler extends Handler {
    final CameraPreviewFragment fragment;

    FragmentHandler(CameraPreviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
    }
}
