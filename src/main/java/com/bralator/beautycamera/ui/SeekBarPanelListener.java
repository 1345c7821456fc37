/*
 * Receives the cancel and confirm actions of a seek bar panel.
 */
package com.bralator.beautycamera.ui;

public interface SeekBarPanelListener {

    public abstract void onCancel();

    public abstract void onConfirm();
}
