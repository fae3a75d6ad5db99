package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Stand-in for the XDroidMvp library: builds an intent for a screen and starts it (for a result
 * when a request code is given).
 */
public class Router {

    private final Activity from;
    private final Intent intent = new Intent();
    private Bundle data;
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public Router data(Bundle data) {
        this.data = data;
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (data != null) {
            intent.putExtras(data);
        }
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
