/*
 * Wraps an Intent in a fluent builder: newIntent fixes the source activity, to sets the target
 * class, data adds extras, and launch starts the target while telling the shared callback before,
 * after or on failure.
 */
package com.pririnex.infoplatform.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen: Router.newIntent(from).to(Target.class).data(bundle).launch().
 * The callback hears before, after, or of a failure of each jump.
 */
public class Router {

    private static final RouterCallback callback = new SimpleRouterCallback();

    private final Activity from;
    private final Intent intent = new Intent();
    private Class<?> to;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        // Call to before launch; without it the intent has no component.
        intent.setClass(from, to);
        return this;
    }

    public Router data(Bundle data) {
        if (data != null) intent.putExtras(data);
        return this;
    }

    public void launch() {
        callback.onBefore(from, to);
        try {
            from.startActivity(intent);
        } catch (RuntimeException e) {
            callback.onError(from, to, e);
            // Rethrown after the callback, so the caller still sees the failure and onNext is
            // skipped.
            throw e;
        }
        callback.onNext(from, to);
    }
}
