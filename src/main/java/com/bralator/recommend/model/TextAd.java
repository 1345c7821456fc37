/*
 * Plain data holder for a text ad: store link, package and name.
 */
package com.bralator.recommend.model;

public class TextAd {
    public String marketUrl;
    public String packageName;
    public String adName;
}
