package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK: a web page shared to Weibo.
 */
public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
}
