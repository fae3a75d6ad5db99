/*
 * Draws one dot per adapter page of a ViewPager, centred in the view, with the dot of the pager's
 * current item in the selected color. setViewPager registers a data observer on the adapter and a
 * page-change listener. A data change re-measures and redraws; a page change only redraws. The
 * page count is read from the adapter at each measure and draw, and is 0 without a pager or
 * adapter.
 */
package com.pririnex.infoplatform.widget.SuperBanner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.pririnex.infoplatform.R;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot highlighted.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private final int mNormalColor;
    private final int mSelectedColor;
    private ViewPager mViewPager;

    /**
     * The number of pages changes the view's width, so a data change requests a layout as well as
     * a redraw.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = getResources().getDimension(R.dimen.widget_indicator_radius);
        mGap = getResources().getDimension(R.dimen.widget_indicator_gap);
        mNormalColor = ContextCompat.getColor(context, R.color.widget_indicator_normal);
        mSelectedColor = ContextCompat.getColor(context, R.color.widget_indicator_selected);
    }

    /**
     * Follows the pager's pages; call it after the pager has its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The observer is only registered on the adapter present now.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(mDataSetObserver);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The content is the dots' diameters plus one gap between each pair. For example, 3 dots
        // with radius 4 and gap 8 give 3×8 + 2×8 = 40px plus padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float dotsWidth = count * 2 * mRadius + Math.max(0, count - 1) * mGap;
        // The row is centred horizontally, and x starts at the centre of the first dot.
        float x = (getWidth() - dotsWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A count above 0 requires a pager, so mViewPager is not null inside the loop.
            mPaint.setColor(i == mViewPager.getCurrentItem() ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
