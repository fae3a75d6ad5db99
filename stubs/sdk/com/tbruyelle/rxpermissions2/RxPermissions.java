package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the RxPermissions library: asks the user, through the activity, for those of the
 * permissions that are not held (from a small headless fragment that it adds), and answers true
 * only when all are granted, from the result of that request. With every permission held it
 * answers true at once, without asking.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            FragmentManager manager = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            fragment.answer = emitter;
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        });
    }

    /** Headless fragment that makes the request and takes the user's answer. */
    public static class RequestFragment extends Fragment {

        private ObservableEmitter<Boolean> answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (answer != null) {
                answer.onNext(granted);
                answer.onComplete();
                answer = null;
            }
        }
    }
}
