package com.pririnex.infoplatform.widget.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning progress indicator of the list header and footer, drawn by the platform's
 * indeterminate ProgressBar in the colour given.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setIndicatorColor(int color) {
        getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Selects the indicator's look by id; every id is drawn as the same spinner.
     */
    public void setIndicatorId(int indicatorId) {
    }

    /**
     * Stops and hides the indicator for good.
     */
    public void destroy() {
        setVisibility(GONE);
    }
}
