package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK: the text of a Weibo share.
 */
public class TextObject {

    public String text;
}
