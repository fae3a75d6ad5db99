package com.pririnex.infoplatform.widget.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.pririnex.infoplatform.widget.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the runtime permissions a TakePhoto call needs before it runs.
 */
public class PermissionManager {
    private static final int REQUEST_CODE_PERMISSIONS = 2000;

    public enum TPermissionType {
        /** The call needs permissions and the app holds them. */
        GRANTED,
        /** The permissions were asked for; the call must wait for the answer. */
        WAIT,
        /** The call needs no permission. */
        NOT_NEED
    }

    /**
     * Reading a picked photo needs the storage permission; other calls need none. A permission
     * not held yet is asked for, and WAIT is returned.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromGallery".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        return TPermissionType.WAIT;
    }
}
