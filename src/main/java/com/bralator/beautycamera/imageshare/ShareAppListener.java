/*
 * Click listener that tries to start the stored intent from the activity, ignoring any exception
 * such as no matching app, and then dismisses the dialog either way.
 */
package com.bralator.beautycamera.imageshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class ShareAppListener implements View.OnClickListener {

    private final Activity activity;
    private final Intent intent;
    private final Dialog dialog;
    
    ShareAppListener(Activity activity, Intent intent, Dialog dialog) {
        this.activity = activity;
        this.intent = intent;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        dialog.dismiss();
    }

}
