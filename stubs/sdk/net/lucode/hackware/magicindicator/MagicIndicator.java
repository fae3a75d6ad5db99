package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the MagicIndicator library: a plain tab strip bound to a ViewPager. Each title is a
 * TextView sharing the width; tapping one selects its page, and the strip follows page changes
 * (the selected tab takes the selected colour, bold, with a line under it).
 */
public class MagicIndicator extends FrameLayout {

    private final LinearLayout tabs;
    private final Paint linePaint = new Paint();
    private ViewPager viewPager;
    private int normalColor = 0xff666666;
    private int selectedColor = 0xff1e88e5;
    private int selected;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Text colours of the tabs (colour values, not resource ids). */
    public void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        select(selected);
    }

    /** One tab per title, bound to the pager's pages in the same order. */
    public void bind(ViewPager pager, List<String> titles) {
        viewPager = pager;
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : normalColor);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            linePaint.setColor(selectedColor);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), linePaint);
        }
    }
}
