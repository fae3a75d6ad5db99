/*
 * A SwitchCompat with the two standard view constructors; the on/off state is read and set through
 * the inherited setChecked and isChecked.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch of the settings lists (setChecked / isChecked).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
