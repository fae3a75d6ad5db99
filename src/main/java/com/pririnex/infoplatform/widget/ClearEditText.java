/*
 * Shows or hides a clear icon in the right compound-drawable slot, and empties the text when that
 * slot is tapped. One method, updateClearIcon, decides whether the icon shows. It runs at
 * construction, after every text change and on every focus change. onTouchEvent takes a non-null
 * right drawable to mean the icon is showing.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pririnex.infoplatform.R;

/**
 * EditText that shows a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // Bounds must be set because setCompoundDrawables draws a drawable at the bounds it
        // already has. The bounds are also the icon's tap width in onTouchEvent.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Runs once so the first state matches the focus and any text set from the layout.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release counts, and only within the icon's width from the right padding edge,
        // at any y. For example, width 600, right padding 20 and icon 48 give a hit for x ≥ 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            // Clearing the text fires afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // replaced.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
