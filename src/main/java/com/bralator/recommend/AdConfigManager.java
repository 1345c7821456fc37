package com.bralator.recommend;

import android.content.Context;

import com.bralator.recommend.model.ImageAd;
import com.bralator.recommend.model.TextAd;
import com.bralator.util.AppStoreLauncher;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of one image ad and one text ad. Both are picked once, when the instance is
 * built. Later changes to the stored config do not reach an existing instance.
 */
public final class AdConfigManager {

    private static AdConfigManager instance = null;
    private ImageAd imgAd;
    private TextAd textAd;

    public final TextAd getTextAd() {
        return textAd;
    }

    private AdConfigManager() {
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The context is used
     * only on that first call.
     */
    public static synchronized AdConfigManager getInstance(Context context) {

        if (instance == null) {
            instance = new AdConfigManager();
            String currentImageConfig = AdPrefs.getImgAdCode(context);
            // An empty or "[]" config means no image ads, and imgAd stays null.
            if (!currentImageConfig.equals("") && !currentImageConfig.equals("[]")) {
                try {
                    JSONArray array = new JSONArray(currentImageConfig);
                    ArrayList<ImageAd> list = new ArrayList<ImageAd>();
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ImageAd imgAd = new ImageAd();
                        imgAd.marketUrl = jsonObject.getString("marketurl");
                        imgAd.packageName = jsonObject.getString("package");
                        imgAd.imgUrl = jsonObject.getString("imgurl");
                        list.add(imgAd);
                    }
                    instance.imgAd = pickImgAd(context, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            instance.loadTextAdConfig(context);
        }
        return instance;
    }


    /**
     * Draws at random until it finds an ad whose package is not installed. Installed ones are
     * removed from the caller's list. Returns null once the list is empty, so 3 ads with all 3
     * installed take 3 draws.
     */
    private static ImageAd pickImgAd(Context context, ArrayList<ImageAd> images) {
        while (true) {
            int size = images.size();
            if (size > 0) {
                Random random = new Random();
                int index = random.nextInt(size);
                ImageAd ad = images.get(index);
                if (!AppStoreLauncher.isAppInstalled(context, ad.packageName)) {
                    return ad;
                }
               images.remove(index);
            } else {
                return null;
            }
        }
    }


    /**
     * Same format as the image ads, with ad_name in place of imgurl.
     */
    private void loadTextAdConfig(Context context) {
        String config = AdPrefs.getPrefs(context).getString("textadCode", "");
        if (!config.equals("") && !config.equals("[]")) {
            try {
                JSONArray array = new JSONArray(config);
                ArrayList<TextAd> textList = new ArrayList<TextAd>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject jsonobject = array.getJSONObject(i);
                    TextAd textAd = new TextAd();

                    textAd.marketUrl = jsonobject.getString("marketurl");
                    textAd.packageName = jsonobject.getString("package");
                    textAd.adName = jsonobject.getString("ad_name");
                    textList.add(textAd);
                }


                textAd = pickTextAd(context, textList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same selection rule as pickImgAd.
     */
    private static TextAd pickTextAd(Context context, ArrayList<TextAd> textAds) {

        while (true) {
            int count = textAds.size();
            if (count > 0) {
                Random random = new Random();
                int randomNum = random.nextInt(count);
                TextAd textAd = textAds.get(randomNum);
                if (!AppStoreLauncher.isAppInstalled(context, textAd.packageName)) {
                    return textAd;
                }
                textAds.remove(randomNum);
            } else {
                return null;
            }
        }
    }
}
