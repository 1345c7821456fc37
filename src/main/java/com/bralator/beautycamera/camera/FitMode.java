package com.bralator.beautycamera.camera;

/**
 * Preview fit mode
 */
public enum FitMode {
    /**
     * The only fit mode, so any switch over FitMode has just this case.
     */
    FitToParent
}
