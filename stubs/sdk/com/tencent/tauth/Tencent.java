package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's Tencent entry point. QQ can't be reached here, so a share "succeeds"
 * locally: the listener's onComplete is called at once.
 */
public class Tencent {

    /** The request code a QQ share answers with in onActivityResult. */
    public static final int REQUEST_QQ_SHARE = 10103;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The params are built with the QQShare keys. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onComplete(new JSONObject());
        }
    }

    /** Hands a QQ share's activity result to the listener; false for any other request. */
    public static boolean onActivityResultData(int requestCode, int resultCode, android.content.Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onCancel();
        }
        return true;
    }
}
