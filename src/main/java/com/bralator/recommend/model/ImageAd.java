/*
 * Plain data holder for an image ad: store link, package and image URL.
 */
package com.bralator.recommend.model;

public class ImageAd {
    public String marketUrl;
    public String packageName;
    public String imgUrl;
}
