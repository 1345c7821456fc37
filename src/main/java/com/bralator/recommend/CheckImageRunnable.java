/*
 * Refreshes the two stored ad lists in AdPrefs so they point only at images kept on the device.
 * For each entry in the image-ad list and the exit-ad list, it names a local file after the MD5 of
 * the image URL in StorageHelper's image directory. If that file is missing, it downloads it with
 * AutoCheckUpdateConfigService.downloadFile, and a non-null result counts as success. Entries with
 * an available image are rewritten with the local path and saved back, and the others are dropped.
 * When both passes end, or a step throws, it sends message 0 to the service's handler.
 */
package com.bralator.recommend;

import android.content.Context;
import android.util.Log;

import com.bralator.util.Md5Util;
import com.bralator.util.StorageHelper;
import com.bralator.analytics.AnalyticsTracker;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckImageRunnable implements Runnable {
    final AutoCheckUpdateConfigService service;
    private final Context context;

    CheckImageRunnable(AutoCheckUpdateConfigService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            String config = AdPrefs.getImgAdCode(context);
            // A null or empty list skips this pass and leaves the stored value untouched.
            if (config != null && !config.equals("")) {
                JSONArray ads = new JSONArray(config);
                JSONArray availableAds = new JSONArray();
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.getJSONObject(i);
                    // Errors from here on, such as a missing imgurl or marketurl, drop only this
                    // entry. getJSONObject above is outside this try, so a non-object element ends
                    // the whole run in the outer catch.
                    try {
                        String packageName = ad.optString("package");
                        String imgUrl = ad.getString("imgurl");
                        // Naming the file after the URL hash maps the same URL to the same file on
                        // every run, which lets the exists check reuse earlier downloads.
                        String fileName = Md5Util.md5(imgUrl);
                        File file = new File(StorageHelper.getImageDir(context) + "/" + fileName);
                        // an image that is neither cached nor downloadable is dropped
                        boolean available;
                        if (file.exists()) {
                            available = true;
                        } else {
                            available = AutoCheckUpdateConfigService.downloadFile(imgUrl, file) != null;
                        }
                        if (available) {
                            // Only imgurl (now a local path), marketurl, package and a showed flag
                            // reset to false are kept; every other field of the entry is
                            // discarded.
                            JSONObject localAd = new JSONObject();
                            localAd.put("imgurl", file.getAbsolutePath());
                            localAd.put("marketurl", ad.getString("marketurl"));
                            localAd.put("showed", false);
                            localAd.put("package", packageName);
                            availableAds.put(localAd);
                        } else {
                            Log.e("has install", packageName);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // The rebuilt list replaces the old one. For example, three entries with one image
                // available store a one-element array. If all fail, "[]" is saved, because it is
                // not the empty string that saveImgAdCode ignores.
                AdPrefs.saveImgAdCode(context, availableAds.toString());
            }
            config = AdPrefs.getExitAdCode(context);
            if (config != null && !config.equals("")) {
                JSONArray exitAds = new JSONArray(config);
                JSONArray availableExitAds = new JSONArray();
                for (int j = 0; j < exitAds.length(); j++) {
                    JSONObject exitAd = exitAds.getJSONObject(j);
                    try {
                        // A missing app_icon throws inside the try, so only that exit-ad entry is
                        // dropped.
                        String iconUrl = exitAd.getString("app_icon");
                        String iconName = Md5Util.md5(iconUrl);
                        File iconFile = new File(StorageHelper.getImageDir(context) + "/" + iconName);
                        boolean iconAvailable ;
                                if(iconFile.exists()) iconAvailable = true;
                                else {
                                    iconAvailable = AutoCheckUpdateConfigService.downloadFile(iconUrl, iconFile) != null;
                                }
                        if(iconAvailable) {
                            // Unlike image ads, the exit-ad entry is kept whole, and only app_icon
                            // is replaced by the local file path.
                            exitAd.put("app_icon", iconFile.getAbsolutePath());
                            availableExitAds.put(exitAd);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                AdPrefs.saveExitAdCode(context, availableExitAds.toString());
            }
        } catch (Exception exception) {
            // Errors outside the per-entry tries, such as stored text that is not a JSON array,
            // end the run here. If the image pass fails this way, the exit-ad pass never runs.
            AnalyticsTracker.trackException(context, "AutoCheckUpdateConfigService/checkImage/exception", exception);
            exception.printStackTrace();
        } finally {
            // Sending the message in finally means the handler is told the run is over on every
            // path, exceptions included.
            service.handler.sendEmptyMessage(0);
        }
    }
}
