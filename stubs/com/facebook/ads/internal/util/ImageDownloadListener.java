// Stand-in for Facebook Audience Network image download listener
package com.facebook.ads.internal.util;

public interface ImageDownloadListener {
	void onImageDownloaded();
}
