package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView for an on/off mark (e.g. "liked"). The layout gives it a state-list drawable whose
 * state_selected item is the active image; the normal image shows otherwise.
 */
public class SelectorImageView extends AppCompatImageView {

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the active image until setDrawableIsNormal.
     */
    public void setDrawableIsKeepActive() {
        setSelected(true);
    }

    public void setDrawableIsNormal() {
        setSelected(false);
    }
}
