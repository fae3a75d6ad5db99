/*
 * Shows a three-page swipeable guide with three dot indicators, highlighting the dot of the page
 * that is currently selected. initData inflates the page layouts, passes them to GuidePagerAdapter
 * and registers a listener that swaps the dot images on each page change. launch opens the screen
 * through the project's Router with an empty bundle, and this screen has no presenter.
 */
package com.pririnex.infoplatform.ui.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.StatusBarCompat;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.GuidePagerAdapter;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends XActivity {
    /**
     * Page views in display order: list index i is pager position i and dot number i + 1.
     */
    private List<View> views;
    private ViewPager mViewPager;
    private ImageView ivGuidePoint01, ivGuidePoint02, ivGuidePoint03;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(GuideActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected void SetStatusBarColor() {
        SetStatusBarColor(ResUtil.getColor(R.color.colorWhite));
        // Dark status-bar text keeps it readable on the white bar set just above.
        StatusBarCompat.setStatusBarTextBlackColor(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // These findViewById calls need the layout from getLayoutId already attached, or they
        // return null.
        mViewPager = findViewById(R.id.viewpager_guide);
        ivGuidePoint01 = findViewById(R.id.iv_guide_point_01);
        ivGuidePoint02 = findViewById(R.id.iv_guide_point_02);
        ivGuidePoint03 = findViewById(R.id.iv_guide_point_03);
        // Insertion order fixes the page order, which the dot switch below relies on.
        views.add(inflater.inflate(R.layout.view_guide_01, null));
        views.add(inflater.inflate(R.layout.view_guide_02, null));
        views.add(inflater.inflate(R.layout.view_guide_03, null));
        GuidePagerAdapter adapter = new GuidePagerAdapter(views, this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is active, so selecting position 1 makes only the second dot
                // active. Positions outside 0 to 2 change nothing, so a fourth page needs its own
                // case and dot. The dots for the first page come from the layout, because this
                // callback is not called for the page shown initially.
                switch (position) {
                    case 0:
                        ivGuidePoint01.setImageResource(R.drawable.ic_guide_active_point);
                        ivGuidePoint02.setImageResource(R.drawable.ic_guide_normal_point);
                        ivGuidePoint03.setImageResource(R.drawable.ic_guide_normal_point);
                        break;

                    case 1:
                        ivGuidePoint01.setImageResource(R.drawable.ic_guide_normal_point);
                        ivGuidePoint02.setImageResource(R.drawable.ic_guide_active_point);
                        ivGuidePoint03.setImageResource(R.drawable.ic_guide_normal_point);
                        break;

                    case 2:
                        ivGuidePoint01.setImageResource(R.drawable.ic_guide_normal_point);
                        ivGuidePoint02.setImageResource(R.drawable.ic_guide_normal_point);
                        ivGuidePoint03.setImageResource(R.drawable.ic_guide_active_point);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public Object newP() {
        return null;
    }
}
