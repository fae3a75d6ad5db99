/*
 * Clips the whole button, background included, to a rounded rectangle. The path is rebuilt
 * whenever the size changes and applied in draw on every frame.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pririnex.infoplatform.R;

/**
 * Button drawn with rounded corners (R.dimen.widget_corner_radius); its colour comes from the
 * background the layout gives it.
 */
public class RadiusButton extends AppCompatButton {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RadiusButton(Context context) {
        this(context, null);
    }

    public RadiusButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RadiusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = getResources().getDimension(R.dimen.widget_corner_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Covers the whole view; for example, 200×80 with an 8 px radius rounds each corner by 8
        // px.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        // Restoring to the saved count removes the clip before anything else is drawn on this
        // canvas.
        canvas.restoreToCount(save);
    }
}
