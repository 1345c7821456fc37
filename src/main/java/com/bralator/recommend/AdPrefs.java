/*
 * Stores and reads ad settings in the private SharedPreferences file "ServerConfig": two ad lists
 * kept as JSON text under "imgadCode" and "exitadCode", and an integer under "ad_type". Writes use
 * commit, so they finish synchronously before the method returns. Reads fall back to an empty
 * string for the lists and to a locale-based default for the type.
 */
package com.bralator.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class AdPrefs {
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences prefs = null;
        try {
            prefs = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            prefs = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveImgAdCode(Context context, String code) {
        // An empty code is ignored and the stored value is kept; a null code throws
        // NullPointerException here.
        if(!code.equals("")) {
            SharedPreferences perf = getPrefs(context) ;
            perf.edit().putString("imgadCode", code).commit();
        }

    }

    public static String getImgAdCode(Context context) {
        return getPrefs(context).getString("imgadCode", "");
    }

    public static void saveExitAdCode(Context context, String code) {
        // Same rule as the image-ad code: an empty string never overwrites what is stored.
        if(!code.equals("")) {
            SharedPreferences perf = getPrefs(context) ;
            perf.edit().putString("exitadCode", code).commit();
        }
    }

    public static String getExitAdCode(Context context) {
        return getPrefs(context).getString("exitadCode", "");
    }

    public static void saveAdType(Context context, int adType) {
        SharedPreferences perf = getPrefs(context) ;
        perf.edit().putInt("ad_type", adType).commit();
    }

    public static int getAdType(Context context) {
        // The default is 0, or 2 when the device locale has language zh and country CN; it applies
        // only while no ad_type has been saved.
        int defaultAdtype = 0;
        if("zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && "CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
            defaultAdtype = 2 ;
        }
        return getPrefs(context).getInt("ad_type", defaultAdtype);
    }
}
