/*
 * Clips the image content to a rounded rectangle, rebuilt whenever the view's size changes.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pririnex.infoplatform.R;

/**
 * ImageView drawn with rounded corners (R.dimen.widget_corner_radius).
 */
public class RadiusImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        // Unlike RadiusButton, this constructor passes no default style attribute.
        super(context, attrs);
        mRadius = getResources().getDimension(R.dimen.widget_corner_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The path spans the whole view, so any padding lies inside the clip.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restores the canvas so the clip ends with this view's content.
        canvas.restoreToCount(save);
    }
}
