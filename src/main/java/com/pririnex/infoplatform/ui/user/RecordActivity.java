/*
 * Shows the user's browsing history as two swipeable pages, projects and news, in a ViewPager with
 * a MagicIndicator tab strip above it. launch opens the screen with no arguments. bindEvent sends
 * title bar taps to performAction, and initData builds the matching title and fragment lists and
 * attaches them to the pager and indicator. The two lists are kept in the same order, so page
 * index i shows fragment i under title i. The list, error and empty-state hooks from the base
 * class are left empty, because this screen has no recycler list of its own.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.adapter.TabLayoutFragmentAdapter;
import com.pririnex.infoplatform.model.TabTopTitle;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.ui.news.RecordNewsFragment;
import com.pririnex.infoplatform.ui.project.RecordProjectFragment;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type Record activity.
 * [查看浏览记录]
 */
public class RecordActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * The Nav.
     */
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    /**
     * The Tab layout.
     */
    @BindView(R.id.tab_record)
    MagicIndicator tabLayout;
    /**
     * The Ll tabs.
     */
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    /**
     * The View pager.
     */
    @BindView(R.id.vp_record)
    ViewPager viewPager;

    /**
     * The Fragment list.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The Tab titles.
     */
    List<TabTopTitle> tabTitles = new ArrayList<>();
    /**
     * The Adapter.
     */
    TabLayoutFragmentAdapter adapter;

    /**
     * Launch.
     *
     * @param context the context
     */
    public static void launch(Activity context) {
        // Routed with an empty Bundle, because the history pages need no arguments from the
        // caller.
        Router.newIntent(context)
                .to(RecordActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registering this activity as the title bar's listener is what lets a back-icon tap reach
        // performAction.
        ctNav.setAction(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Clearing first means a repeated call rebuilds the page list rather than adding duplicate
        // fragments.
        fragmentList.clear();
        TabTopTitle tab1 = new TabTopTitle(getString(R.string.user_tab_project), 0);
        TabTopTitle tab2 = new TabTopTitle(getString(R.string.user_tab_news), 0);
        tabTitles.add(tab1);
        tabTitles.add(tab2);
        // tabSize, which is 2 here, drives both the fragment loop and the offscreen page limit.
        int tabSize = tabTitles.size();
        for (int i = 0; i < tabSize; i++) {
            // The fragment is chosen by index: 0 gives the project history and 1 the news history.
            // A title at any other index would get no fragment, and the two lists would no longer
            // line up.
            switch (i) {
                case 0:
                    //项目列表
                    fragmentList.add(new RecordProjectFragment());
                    break;
                case 1:
                    //资讯列表
                    fragmentList.add(new RecordNewsFragment());
                    break;
            }
        }
        // The adapter is built once, from the same fragmentList and tabTitles instances filled
        // above.
        if (adapter == null) {
            adapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        }
        viewPager.setAdapter(adapter);
        // With the offscreen limit equal to the tab count, both history pages stay alive while
        // swiping, so neither is recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabSize);
        //初始化指示器
        BusinessUtils.initMagicIndicator(context, tabLayout, tabTitles, viewPager, false, true);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Returns null because this screen holds tabs rather than a single recycler list.
        return null;
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void performAction(View view) {
        // Only the title bar's left icon is handled; it closes the screen, and every other id is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                //返回
                context.finish();
                break;
            default:
                break;
        }
    }
}
