package com.bralator.beautycamera.ui;

public interface SeekBarPanelCallback {

    public abstract void onCancel();

    public abstract void onConfirm();
}
