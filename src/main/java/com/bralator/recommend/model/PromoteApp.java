/*
 * Plain data holder for an app to promote: package and display name.
 */
package com.bralator.recommend.model;

public class PromoteApp {
    public String packageName;
    public String name;
}
