package com.pririnex.infoplatform.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the banner picture adapters: a PagerAdapter whose pages are rebuilt on every change,
 * so a banner list that grows or shrinks is redrawn.
 */
public abstract class CommBannerPicAdapter extends PagerAdapter {

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
