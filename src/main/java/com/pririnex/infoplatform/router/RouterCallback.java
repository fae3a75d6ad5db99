/*
 * Listener for navigation from a source Activity to a target class, with before, error and next
 * hooks.
 */
package com.pririnex.infoplatform.router;

import android.app.Activity;

public interface RouterCallback {
    void onBefore(Activity pageSource, Class<?> targetClazz);

    void onError(Activity pageSource, Class<?> targetClazz, Throwable error);

    void onNext(Activity pageSource, Class<?> targetClazz);
}
