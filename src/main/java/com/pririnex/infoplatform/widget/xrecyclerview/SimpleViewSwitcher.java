package com.pririnex.infoplatform.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one child view at a time (the progress indicator of a refresh header).
 */
public class SimpleViewSwitcher extends FrameLayout {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view) {
        removeAllViews();
        addView(view);
    }
}
