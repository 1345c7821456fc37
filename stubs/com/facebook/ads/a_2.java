// Stand-in for Facebook Audience Network Ad (obfuscated name a_2)
package com.facebook.ads;

public interface a_2 {
}
