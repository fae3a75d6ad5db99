package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK: the answer to a Weibo share.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
