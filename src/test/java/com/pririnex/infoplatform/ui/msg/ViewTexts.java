package com.pririnex.infoplatform.ui.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen shows: the texts of the visible views, and the list row that shows a text.
 */
public final class ViewTexts {

    private ViewTexts() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list with a text that contains the given one, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
