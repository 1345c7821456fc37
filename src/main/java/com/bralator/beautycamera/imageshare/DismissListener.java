/*
 * Click listener that only dismisses the dialog it was built with; ShareHelper uses it for the
 * cancel button.
 */
package com.bralator.beautycamera.imageshare;

import android.app.Dialog;
import android.view.View;

// 简单Dialog用
final class DismissListener implements View.OnClickListener {

    private final Dialog dialog;
    
    DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
