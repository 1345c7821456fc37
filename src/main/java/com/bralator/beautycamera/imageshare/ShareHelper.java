/*
 * Sends an image URI to a chosen app through ACTION_SEND intents, with a dialog as fallback when
 * that app is missing. Each public method first checks installation through AppStoreLauncher. If
 * the app is installed, the share starts directly; if not, showAppNotInstalledDialog offers
 * download, share with another app, or cancel, using DownloadAppListener, ShareAppListener and
 * DismissListener. Failures to start an activity are swallowed, so callers get no signal either
 * way.
 */
package com.bralator.beautycamera.imageshare;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import com.bralator.util.AppStoreLauncher;
import com.bralator.beautycamera.R;

/**
 * 用于分享功能
 */
public final class ShareHelper {
	
	// 分享至支持ACTION_SEND的APP
    public static void shareToApp(Activity activity, String packageName, Uri uri, String type) {
        // Decides between a direct share and the fallback dialog; the intent is limited to the
        // package only when that package is installed.
        boolean isInstalled = false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (AppStoreLauncher.isAppInstalled(activity, packageName)) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            isInstalled = true;
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // One target package also receives a fixed hashtag as text along with the image.
        if (packageName.equals("com.instagram.android")) {
            intent.putExtra(Intent.EXTRA_TEXT, "#beautycamera");
        }
        intent.setType(type);
        // setFlags replaces all existing flags, so BROUGHT_TO_FRONT is the only one set.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if (isInstalled) {
            try {
                // Results return to the activity's onActivityResult with request code 4, and a
                // failed start returns silently.
                activity.startActivityForResult(intent, 4);
            } catch (Exception e) {
                return;
            }
        } else {
            showAppNotInstalledDialog(activity, packageName, uri, type);
        }
    }

    // app没有installrd的提醒框
    private static void showAppNotInstalledDialog(final Activity activity, String packageName, final Uri uri, String type) {
        // Names no package, so the share-with-other-app button lets the system offer any app that
        // accepts the type.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(type);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        
        final Dialog choiceDlg = new Dialog(activity);
        choiceDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDlg.setContentView(R.layout.no_app_dialog);
        // The transparent window background leaves only the layout's own drawing visible.
        choiceDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        // Known package names map to a display name. Any other package leaves the name empty in
        // all three formatted texts.
        String appName = "";
        
        if (packageName.equals("com.instagram.android")) {
            appName = "Instagram";
        }
        else if (packageName.equals("com.facebook.katana")) {
            appName = "Facebook";
        }
        else if (packageName.equals("com.twitter.android")) {
            appName = "Twitter";
        }
        else if (packageName.equals("com.whatsapp")) {
            appName = "Whatsapp";
        }
        else if (packageName.equals("com.tencent.mm")) {
            appName = "WeChat";
        }
        
        String title = String.format(activity.getString(R.string.app_not_installed_title), appName);
        String content = String.format(activity.getString(R.string.app_not_installed_content), appName);
        // The download button shows the app name in upper case.
        String downloadAppText = String.format(activity.getString(R.string.app_not_installed_download_app), appName.toUpperCase());
        
        TextView dialogTitle = (TextView) choiceDlg.findViewById(R.id.no_app_dialog_title);
        TextView dialogContent = (TextView) choiceDlg.findViewById(R.id.no_app_dialog_content);
        TextView downloadAppBtn = (TextView) choiceDlg.findViewById(R.id.btn_download_app);
        choiceDlg.findViewById(R.id.btn_cancel);
        dialogTitle.setText(title);
        dialogContent.setText(content);
        downloadAppBtn.setText(downloadAppText);
        // Listeners are attached after show; they only run on later clicks.
        choiceDlg.show();

        choiceDlg.findViewById(R.id.btn_download_app).setOnClickListener(new DownloadAppListener(choiceDlg, activity, packageName));
        choiceDlg.findViewById(R.id.btn_share_with_other_app).setOnClickListener(new ShareAppListener(activity, shareIntent, choiceDlg));

        choiceDlg.findViewById(R.id.btn_cancel).setOnClickListener(new DismissListener(choiceDlg));
    }
	
    // 分享至微信的聊天
    public static void shareToWeChat(Activity activity, Uri uri, String type) {
        // Targets a fixed share activity inside the package by component name, so no chooser
        // appears; a missing component or other start failure returns silently.
        if (AppStoreLauncher.isAppInstalled(activity, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                return;
            }
        } else {
            showAppNotInstalledDialog(activity, "com.tencent.mm", uri, type);
        }
    }
    
    // 分享至微信朋友圈
    public static void shareToWeChatTimeline (Activity activity, Uri uri, String type) {
        // Same flow as shareToWeChat, but aimed at the package's timeline-share component.
        if (AppStoreLauncher.isAppInstalled(activity, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                return;
            }
        } else {
            showAppNotInstalledDialog(activity, "com.tencent.mm", uri, type);
        }
    }

}
