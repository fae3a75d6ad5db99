/*
 * Helpers for views and windows: short toasts on the application context, visibility switches,
 * showing and hiding the soft keyboard, noticing when it closes from layout changes, status bar
 * padding and screen sizes in pixels. Each method stands alone. The keyboard helpers need an
 * activity with a window, and isShouldHideKeyboard supplies the touch test a handler can check
 * before it calls hideKeyboard.
 */
package com.pririnex.infoplatform.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pririnex.infoplatform.app.App;

/**
 * View helpers: toasts, visibility, the soft keyboard and screen sizes.
 */
public class ViewUtils {

    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * VISIBLE or GONE.
     */
    public static void showCtrl(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * VISIBLE or INVISIBLE (keeps its room in the layout).
     */
    public static void showCtrlForInVisiable(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view the decor view's window token is used, so the keyboard can still
        // be hidden.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        // A view that cannot take focus ignores requestFocus, and showSoftInput would then have no
        // focused view to attach to.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when a touch (window coordinates) lands outside the view.
     */
    public static boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The touch and the view are compared in the same frame only when the event's coordinates
        // are relative to the window, as in an activity's dispatchTouchEvent. Edges count as
        // inside: a view at x 100 with width 200 keeps touches from 100 to 300 inside.
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    /**
     * When the soft keyboard closes, the edit text loses its focus (so its focus listener sees it).
     */
    public static void setOnKeyboardChangeListener(Activity activity, final EditText editText) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first layout pass never clears focus.
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Height of the root view below the visible frame. On a 2000 px root whose visible
                // bottom is 1200, 800 px are hidden, which is more than the 500 px quarter, so the
                // keyboard counts as shown.
                int hidden = root.getRootView().getHeight() - visible.bottom;
                boolean shown = hidden > root.getRootView().getHeight() / 4;
                // Only a change from shown to hidden clears focus, so later layout passes while
                // the keyboard stays closed do nothing.
                if (keyboardShown && !shown && editText.hasFocus()) {
                    editText.clearFocus();
                }
                keyboardShown = shown;
            }
        });
    }

    /**
     * Adds the status bar height to the view's top padding (for screens drawn under the bar).
     */
    public static void setNormalStatusBarTopPadding(Activity activity, View view) {
        int height = 0;
        // The platform's status_bar_height dimension is looked up by name. If it is missing the id
        // is 0 and the padding stays as it was. Each call adds the height again, so calling this
        // twice doubles the offset.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) height = activity.getResources().getDimensionPixelSize(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getScreenWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
