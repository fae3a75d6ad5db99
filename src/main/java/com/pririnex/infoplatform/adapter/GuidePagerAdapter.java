/*
 * Pages through a fixed list of prepared guide views in a ViewPager, adding and removing each page
 * view when the pager asks. The last page's enter button shows the app's version name. Tapping it
 * records the current version code, opens MainActivity and closes the hosting activity.
 */
package com.pririnex.infoplatform.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.utils.AppUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.SPUtil;
import com.pririnex.infoplatform.widget.RadiusButton;

import java.util.List;

/**
 * @ Description：导航页适配器
 */

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The page view itself is returned as the page's key object, which is why isViewFromObject
        // compares by identity.
        container.addView(views.get(position), 0);
        // The button is wired each time the last page is instantiated. findViewById searches the
        // whole container, so a view with id rbtn_guide_enter has to be present once the last page
        // is added.
        if (position == views.size() - 1) {
            RadiusButton rbGuideEnter = container.findViewById(R.id.rbtn_guide_enter);

            rbGuideEnter.setText(String.format(ResUtil.getString(R.string.guide_enter),
                    AppUtils.getVersionName(activity)));

            rbGuideEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The version code is stored as a string under pririnex_lastVersion before
                    // MainActivity starts and this activity finishes.
                    SPUtil.put("pririnex_lastVersion", AppUtils.getVersionCode(activity) + "");
                    MainActivity.launch(activity);
                    activity.finish();
                }
            });
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
