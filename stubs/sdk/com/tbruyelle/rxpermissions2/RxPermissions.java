package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;

/**
 * Stand-in for the RxPermissions library: answers whether the app holds every permission asked for.
 * It shows no dialog of its own: a permission not held answers false.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        return Observable.just(granted);
    }
}
