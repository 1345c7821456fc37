// Stand-in for Facebook Audience Network image-loaded listener (obfuscated name q)
package com.facebook.ads.internal.h;

public interface q {
	void a();
}
