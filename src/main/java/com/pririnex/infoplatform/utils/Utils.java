package com.pririnex.infoplatform.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.pririnex.infoplatform.comm.Const;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * General helpers: empty checks, int flags, text rules and small system jumps.
 */
public class Utils {

    /**
     * Null, empty text, an empty collection, map or array and the number 0 are all empty.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        if (o instanceof Number) return ((Number) o).doubleValue() == 0;
        return false;
    }

    /**
     * The server sends flags as 0/1.
     */
    public static boolean getBoolean(int flag) {
        return flag == Const.FLAG_BOOLEAN_TRUE;
    }

    public static int getIntegerForBool(boolean value) {
        return value ? Const.FLAG_BOOLEAN_TRUE : Const.FLAG_BOOLEAN_FALSE;
    }

    /**
     * File path behind a file:// or content:// uri; null when it has none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Opens this app's page in the system settings (to grant a refused permission).
     */
    public static void goAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 13812345678 becomes 138****5678; shorter text is returned as it is.
     */
    public static String hideMobile(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * True when the text is made of Chinese characters only.
     */
    public static boolean isChinese(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Drops every space, tab and line break.
     */
    public static String replaceSpecialStr(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * Drops spaces and line breaks at the start and the end.
     */
    public static String replaceStartEndSpecialStr(String text) {
        return text == null ? "" : text.replaceAll("^\\s+|\\s+$", "");
    }

    /**
     * A nickname is 1 to 16 letters, digits, Chinese characters or underscores.
     */
    public static boolean validateNickString(String nickName) {
        return nickName != null && nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}");
    }
}
