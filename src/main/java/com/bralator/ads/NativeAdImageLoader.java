/*
 * Background download of a native ad's icon for NativeAdManager. It fetches the icon URL over HTTP
 * and decodes the body into a bitmap. On success it stores the bitmap in the holder and posts
 * message 0 carrying the holder to the manager's main-thread handler. Whether or not the download
 * succeeds, it then posts message 1 so the manager's loading flag is cleared.
 */
package com.bralator.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.facebook.ads.NativeAd;

import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("all")
final class NativeAdImageLoader implements Runnable {
	NativeAdImageLoader(NativeAdManager manager, NativeAdHolder adHolder) {
		this.manager = manager;
		this.adHolder = adHolder;
	}

	final NativeAdHolder adHolder;
	final NativeAdManager manager;

	public final void run() {
		NativeAd.Image image = adHolder.getAd().getAdIcon();
		if (image != null) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(image.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(30000);
				conn.setRequestMethod("GET");
				// Only HTTP 200 is decoded; other codes go straight to the finally block and just
				// end loading.
				if (conn.getResponseCode() == 200) {
					Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
					if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
						adHolder.setBitmap(bitmap);

						// The holder travels in msg.obj so that setPendingAd runs on the main
						// thread.
						Message msg = Message.obtain();
						msg.obj = adHolder;
						msg.what = 0;
						manager.handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				// On success both messages are sent, and message 1 only clears loading again.
				manager.handler.sendEmptyMessage(1);
			}
		} else {
			manager.handler.sendEmptyMessage(1);
		}
	}
}
