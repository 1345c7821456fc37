package com.bralator.beautycamera.ui;

/**
 * Callbacks for the three adjustment buttons of ColorSetLayout.
 */
public interface ColorSetListener {
void onBrightness();
void onContrast();
void onSaturation();
}
