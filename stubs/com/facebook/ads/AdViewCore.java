// Stand-in for Facebook Audience Network AdViewCore
package com.facebook.ads;

public interface AdViewCore {
}
