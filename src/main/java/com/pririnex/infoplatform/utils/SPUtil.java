/*
 * Saves and reads text in one private preference file opened through the application context, so
 * no screen is needed. Writes use apply(), which updates memory at once and saves to disk later,
 * so a read right after a put already sees the new value.
 */
package com.pririnex.infoplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;

/**
 * The app's preference file, Const.SP_NAME.
 */
public class SPUtil {

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(Const.SP_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when there is none.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
