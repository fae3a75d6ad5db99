package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.pririnex.infoplatform.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user screens' tests share: following the screen an activity starts and tapping a view
 * by the text it shows (drawer entries, dialog buttons).
 */
final class UserScreens {

    private UserScreens() {
    }

    /**
     * ButterKnife's click debouncer is one static flag that a tap clears until the main looper runs
     * its re-enable; a test that ended before that would leave every later tap swallowed.
     */
    static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the given one started last, of the expected class, set up. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the view showing the text (or the nearest clickable view holding it). */
    static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("a view showing " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the home screen's drawer, scrolls its menu to the entry and taps it. */
    static void tapDrawerEntry(Activity main, String text) {
        click(main, R.id.iv_personalcenter);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        RecyclerView menu = (RecyclerView) drawer.getChildAt(0);
        for (int i = 0; i < menu.getAdapter().getItemCount() && find(drawer, text) == null; i++) {
            menu.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        tapText(drawer, text);
    }

    static void tapTextInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        tapText(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
