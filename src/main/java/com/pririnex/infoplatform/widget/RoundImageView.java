/*
 * Draws the image clipped to the largest circle that fits the view, centred in it. The circle is
 * rebuilt at each size change, and clipping happens in onDraw, so the view's background is not
 * clipped.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn as a circle (avatars).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // For a 100×60 view the circle is centred at (50, 30) with radius 30.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
