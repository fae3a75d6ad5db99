package com.pririnex.infoplatform.utils;

import android.support.v4.content.ContextCompat;

import com.pririnex.infoplatform.app.App;

/**
 * Resources through the application context, so they can be read before any screen exists.
 */
public class ResUtil {

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getContext(), resId);
    }

    public static float getDimens(int resId) {
        return App.getContext().getResources().getDimension(resId);
    }
}
