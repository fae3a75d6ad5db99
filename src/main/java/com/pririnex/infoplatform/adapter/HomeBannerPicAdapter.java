/*
 * Supplies banner pages to a pager. Each page is an inflated layout holding one network image from
 * a list of URLs, with an optional click-through link at the same position. The page count mSize
 * is kept apart from the image list: the list constructors start it at the list size, the
 * count-only constructor takes it as given, and addItem and removeItem change it later and refresh
 * the pager. A page whose position has no image still appears, with nothing loaded.
 */
package com.pririnex.infoplatform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description：Banner图适配器
 */

public class HomeBannerPicAdapter extends CommBannerPicAdapter {
    private Activity mActivity;
    private int mSize;
    /**
     * 0 selects the default banner layout. Any other value is a layout id that must contain an
     * ImageView with id image.
     */
    private int mResId = 0;
    /**
     * Empty by default, so the count-only constructor still has a list to read. The other
     * constructors keep the caller's list by reference, and it must not be null because its size
     * is read at once.
     */
    private List<String> mImgList = new ArrayList<>();
    /**
     * Stays empty unless the images-and-urls constructor supplies the caller's list, which clicks
     * then read by position.
     */
    private List<String> mLinkUrlList = new ArrayList<>();

    /**
     * @param activity     activity
     * @param mBannerCount 显示图片的张数
     */
    public HomeBannerPicAdapter(Activity activity, int mBannerCount) {
        this.mActivity = activity;
        this.mSize = mBannerCount;
    }

    /**
     * @param activity 上下文
     * @param images   图片List<String>
     */
    public HomeBannerPicAdapter(Activity activity, List<String> images) {
        this.mActivity = activity;
        this.mImgList = images;
        this.mSize = mImgList.size();
    }

    /**
     * @param activity activity
     * @param images   图片List<String>
     * @param resId    布局资源id,布局中需包含id为image的ImageView
     */
    public HomeBannerPicAdapter(Activity activity, List<String> images, int resId) {
        this.mActivity = activity;
        this.mImgList = images;
        this.mResId = resId;
        this.mSize = mImgList.size();
    }

    /**
     * @param activity activity
     * @param images   图片List<String>
     * @param urls     链接List<String>
     */
    public HomeBannerPicAdapter(Activity activity, List<String> images, List<String> urls) {
        this.mActivity = activity;
        this.mImgList = images;
        this.mLinkUrlList = urls;
        this.mSize = mImgList.size();
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;

        if (mResId == 0) {
            // Inflated with the application context and not attached yet; addView at the end
            // attaches it.
            view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(
                    R.layout.banner_home_page_item, container, false);
        } else {
            view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(
                    mResId, container, false);
        }

        ImageView imageView = view.findViewById(R.id.image);
        // Loads mImgList.get(position) only when position falls inside the list. Example: with
        // three images and mSize raised to 5 by two addItem calls, positions 3 and 4 get pages
        // with no image.
        for (int i = 0; i < mImgList.size(); i++) {
            if (position == i) {
                ILFactory.getLoader().loadNet(imageView, mImgList.get(i),
                        BusinessUtils.getLoaderNormalOptions());
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link list is read by the same position as the image list. A page with no
                // link (an empty or shorter list) takes no clicks.
                if (!Utils.isEmpty(mLinkUrlList) && position < mLinkUrlList.size() &&
                        !Utils.isEmpty(mLinkUrlList.get(position))) {
                    BusinessUtils.intoAdvTargetPage(mActivity, mLinkUrlList.get(position));
                }
            }
        });


        container.addView(view);
        return view;
    }

    /**
     * 设置广告的个数,动态更新
     */
    public void addItem() {
        // Only the count changes. Because the image list is the caller's own object, images the
        // caller adds to it become visible at the new positions.
        mSize += 1;
        notifyDataSetChanged();
    }

    /**
     * 移除一个广告条目
     */
    public void removeItem() {
        mSize -= 1;
        // Clamps at zero, so removeItem on a count of 0 leaves 0 instead of -1.
        mSize = (mSize < 0 ? 0 : mSize);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
