/*
 * Serves fragments and their tab titles to a pager by position, and takes the page count from the
 * fragment list alone. Both lists are kept by reference as given, so titles needs at least as many
 * entries as fragments, or getPageTitle throws for the extra positions.
 */
package com.pririnex.infoplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pririnex.infoplatform.model.TabTopTitle;

import java.util.List;

/**
 * The fragments of a tabbed pager, titled by their TabTopTitle (same order).
 */
public class TabLayoutFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<TabTopTitle> titles;

    public TabLayoutFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TabTopTitle> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
