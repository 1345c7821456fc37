/*
 * Runs on its own thread after the service's native ad loads. It downloads the ad's icon over
 * HTTP, stores the decoded bitmap in the holder and, on success, gives the holder to the
 * NativeAdManager singleton as its pending ad. Whether or not the download succeeds, it then posts
 * message 0 so the service stops.
 */
package com.bralator.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.ads.NativeAd;

import java.net.HttpURLConnection;
import java.net.URL;

final class AdServiceImageLoader implements Runnable {
	final AdService service;
	private final NativeAdHolder adHolder;

	AdServiceImageLoader(AdService service, NativeAdHolder adHolder) {
		this.service = service;
		this.adHolder = adHolder;
	}

	public final void run() {
		NativeAd.Image image = this.adHolder.getAd().getAdIcon();
		if (image != null) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(image.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				conn.setRequestMethod("GET");
				// Only an HTTP 200 response is decoded; any other code leaves the holder without a
				// bitmap and nothing is handed on.
				if (conn.getResponseCode() == 200) {
					Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
					// A null or zero-sized bitmap means the body was not a decodable image, so the
					// ad is not stored at all.
					if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
						this.adHolder.setBitmap(bitmap);
						NativeAdManager.getInstance().setPendingAd(this.adHolder);
						Log.e("AdService", "native ads load success");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				// Sent from finally so the service stops after success, a non-200 response or an
				// exception alike.
				this.service.messageHandler.sendEmptyMessage(0);
			}
		} else {
			this.service.messageHandler.sendEmptyMessage(0);
		}
	}
}
