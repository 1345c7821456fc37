/*
 * Callbacks for the reshoot, cancel and confirm buttons of CameraConfirmLayout.
 */
package com.bralator.beautycamera.ui;

public interface CameraConfirmListener {
void onReshot();
void onCancel();
void onConfirm();
}
