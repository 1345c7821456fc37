// Stand-in for Facebook Audience Network AdListener (obfuscated name i)
package com.facebook.ads;

public interface i {
	void a(h error);

	void a(a_2 ad);

	// The ad was clicked
	void a();
}
