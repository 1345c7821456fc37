package com.bralator.beautycamera.ui;

public interface SeekBarTextFormatter {
    String formatProgress(int progress);
}
