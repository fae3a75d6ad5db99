/*
 * Clips this layout to a rounded rectangle the size of the view, using the radius read once from
 * resources. Clipping is applied in draw, which paints both the background and the children, so
 * both are cut. The clip path is rebuilt at each size change.
 */
package com.pririnex.infoplatform.widget.RcRelativeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pririnex.infoplatform.R;

/**
 * RelativeLayout whose background and children are clipped to rounded corners
 * (R.dimen.widget_corner_radius).
 */
public class RCRelativeLayout extends RelativeLayout {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = getResources().getDimension(R.dimen.widget_corner_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The same radius is used on both axes. For example, a 200×100 view with an 8px radius is
        // clipped to a 200×100 rectangle whose corners are arcs of 8px.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // Saving before clipping and restoring afterwards keeps the clip to this view's own
        // drawing, so it does not carry over to whatever the parent draws next.
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
