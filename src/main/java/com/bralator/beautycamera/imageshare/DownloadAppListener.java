/*
 * Click listener that dismisses its dialog and then calls AppStoreLauncher.openAppPage with the
 * stored activity and package name; ShareHelper wires it to the download button of the
 * not-installed dialog.
 */
package com.bralator.beautycamera.imageshare;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bralator.util.AppStoreLauncher;

final class DownloadAppListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Activity activity;
    private final String packageName;
    
    DownloadAppListener(Dialog dialog, Activity activity, String packageName) {
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        //download app from app store;
        AppStoreLauncher.openAppPage(activity, packageName);
    }
    
}
