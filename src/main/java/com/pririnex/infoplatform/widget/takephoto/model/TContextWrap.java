/*
 * Holds one Activity, fixed by the of factory, which PermissionManager.checkPermission reads both
 * to check and to request runtime permissions.
 */
package com.pririnex.infoplatform.widget.takephoto.model;

import android.app.Activity;

/**
 * The activity a permission check runs in.
 */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
