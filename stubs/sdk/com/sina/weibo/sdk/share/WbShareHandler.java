package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share handler. Weibo can't be reached here, so a share "succeeds"
 * locally: shareMessage sends the activity back a new intent (as Weibo would), and doResultIntent
 * answers onWbShareSuccess for it.
 */
public class WbShareHandler {

    static final String EXTRA_RESULT = "com.sina.weibo.sdk.share.result";
    static final int RESULT_SUCCESS = 0;
    static final int RESULT_CANCEL = 1;
    static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent back = new Intent(activity, activity.getClass());
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        back.putExtra(EXTRA_RESULT, RESULT_SUCCESS);
        activity.startActivity(back);
    }

    /** Answers the callback for an intent that carries a share result; other intents are ignored. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
