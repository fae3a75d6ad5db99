package com.pririnex.infoplatform.widget.RichEditText;

/**
 * Small helpers of the editor.
 */
public class YUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
