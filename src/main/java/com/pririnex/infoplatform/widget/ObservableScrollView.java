/*
 * Passes each scroll-position change from ScrollView to one optional listener, after the parent's
 * own handling.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to one listener.
 */
public class ObservableScrollView extends ScrollView {

    private OnObservableScrollViewListener mListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Arguments keep the order new x, new y, old x, old y.
            mListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
