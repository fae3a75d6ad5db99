/*
 * Implements every RouterCallback method as an empty body, so subclasses can override only the
 * hooks they need.
 */
package com.pririnex.infoplatform.router;

import android.app.Activity;

public class SimpleRouterCallback implements RouterCallback {



    @Override
    public void onBefore(Activity pageSource, Class<?> targetClazz) {

    }

    @Override
    public void onError(Activity pageSource, Class<?> targetClazz, Throwable error) {

    }

    @Override
    public void onNext(Activity pageSource, Class<?> targetClazz) {

    }
}
