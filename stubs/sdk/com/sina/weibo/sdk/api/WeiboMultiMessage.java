package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK: what one Weibo share carries.
 */
public class WeiboMultiMessage {

    public TextObject textObject;
    public WebpageObject mediaObject;
}
