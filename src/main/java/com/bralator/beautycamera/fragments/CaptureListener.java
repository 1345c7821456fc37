package com.bralator.beautycamera.fragments;

/**
 * Photo captured listener
 */
public interface CaptureListener {
    void onCaptured();
}
