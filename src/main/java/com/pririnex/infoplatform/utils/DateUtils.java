package com.pririnex.infoplatform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of the server's times ("yyyy-MM-dd HH:mm:ss", or with a 'T' between date and
 * time). Text in another form is shown as it is.
 */
public class DateUtils {

    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    private static Date parse(String time) {
        if (time == null) return null;
        String text = time.replace('T', ' ');
        // fractions of a second are dropped
        int dot = text.indexOf('.');
        if (dot > 0) text = text.substring(0, dot);
        for (String pattern : new String[]{FORMAT_FULL, FORMAT_DATE_TIME, FORMAT_DATE}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        if (date == null) return time == null ? "" : time;
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getNormalFormatDate(String time) {
        return format(time, FORMAT_DATE);
    }

    public static String getNormalFormatDateTime(String time) {
        return format(time, FORMAT_DATE_TIME);
    }

    public static String getArticleDetailsDateTime(String time) {
        return format(time, FORMAT_DATE_TIME);
    }

    /**
     * The current time, as the server writes times.
     */
    public static String getDiyDateTime() {
        return new SimpleDateFormat(FORMAT_FULL, Locale.US).format(new Date());
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String returnAudioDuration(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
