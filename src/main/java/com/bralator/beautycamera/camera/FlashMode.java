package com.bralator.beautycamera.camera;

/**
 * Flash mode
 */
public enum FlashMode {
    /**
     * Declaration order fixes ordinal(): OFF 0, ON 1, AUTO 2.
     */
    OFF, ON, AUTO
}
