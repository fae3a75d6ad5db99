package com.pririnex.infoplatform.app.osbug;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Android issue 5497: with a transparent status bar, adjustResize no longer shrinks the content
 * when the soft keyboard opens. This resizes the content view to the visible part of the window.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    /**
     * @param content the activity's android.R.id.content view
     */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // the content is drawn under the status bar, so it may reach the bottom of the visible frame
        int usableHeight = visible.bottom;
        if (usableHeight != mUsableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeight;
            if (keyboardHeight > fullHeight / 4) {
                mLayoutParams.height = usableHeight;
            } else {
                mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeight;
        }
    }
}
