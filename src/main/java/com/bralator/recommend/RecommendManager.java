package com.bralator.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralator.recommend.model.PromoteApp;
import com.bralator.recommend.model.TextAd;

/**
 * Both methods share the "promote_clicked" flag; nothing here ever clears it.
 */
public final class RecommendManager {

    public static void markClicked(Context context) {
        // commit writes synchronously, so the flag is stored before this returns.
        AdPrefs.getPrefs(context).edit().putBoolean("promote_clicked", true).commit();
    }

    // the text ad to promote in the settings, null when there is none or it was clicked once
    public static PromoteApp getPromoteApp(Context context) {
        SharedPreferences prefs = AdPrefs.getPrefs(context);
        TextAd textAd = AdConfigManager.getInstance(context).getTextAd();
        if (textAd == null || prefs.getBoolean("promote_clicked", false)) {
            return null;
        }
        // Only the package name and title are carried over; marketUrl is dropped.
        PromoteApp promoteApp = new PromoteApp();
        promoteApp.packageName = textAd.packageName;
        promoteApp.name = textAd.adName;
        return promoteApp;
    }
}
