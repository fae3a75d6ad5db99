/*
 * Renders a list of news items as RecyclerView rows, each with a cover image, title, date, like
 * count and a free-or-points badge. The row layout varies by item type: article, video or audio. A
 * thumbnail is picked per item, with a fallback to an image found in an article's HTML content,
 * and the network loader draws it. Row taps go to the base adapter's item-click listener with the
 * bind-time position.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.NewsResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;

public class NewsAdapter extends SimpleRecAdapter<NewsResults.DataBean, NewsAdapter.ViewHolder> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final NewsResults.DataBean item = data.get(position);
        // If the item is empty, the bind stops here and the holder's views keep whatever they
        // showed before.
        if (Utils.isEmpty(item)) return;

        String newsImg;
        // An article with no thumbnail falls back to an image taken from its HTML body. Other
        // types always use the thumbnail, even when it is empty.
        if (Utils.isEmpty(item.getThumbnail()) && item.getType() == Const.NEWS_TYPE_ARTICLE) {
            newsImg = BusinessUtils.getNewsImgByHtmlContent(item.getContent());
        } else {
            newsImg = item.getThumbnail();
        }

        // The same colour is passed for both the placeholder and the error image, and the image is
        // centre-cropped.
        ILoader.Options options = new ILoader.Options(R.color.colorAudio, R.color.colorAudio, ImageView.ScaleType.CENTER_CROP);
        if ( item.getType() == Const.NEWS_TYPE_AUDIO) {
            // Audio rows never load the item's own picture; the fixed string is passed in its
            // place.
            ILFactory.getLoader().loadNet(holder.ivImg, "empty", options);
        } else {
            ILFactory.getLoader().loadNet(holder.ivImg, newsImg, options);
        }

        holder.tvTitle.setText(item.getTitle());
        holder.tvDateTime.setText(DateUtils.getNormalFormatDate(item.getAddTime()));
        holder.tvFabulous.setText(BusinessUtils.getFabulous(item.getDiggs()));

        // Points and suffix are joined directly; for example, 10 points gives "10" followed by the
        // home_list_integral string.
        holder.rbtnIntegral.setText(item.getJifen() + ResUtil.getString(R.string.home_list_integral));

        // Exactly one badge shows: points when jifen is above 0, "free" when it is 0 or negative.
        ViewUtils.showCtrl(holder.rbtnIntegral, item.getJifen() > 0);
        ViewUtils.showCtrl(holder.rbtnFree, item.getJifen() <= 0);
        // The image view stays visible for video and audio even without an image, so their overlay
        // icons have something to sit on.
        ViewUtils.showCtrl(holder.ivImg, !Utils.isEmpty(newsImg) || item.getType() == Const.NEWS_TYPE_VIDEO || item.getType() == Const.NEWS_TYPE_AUDIO);
        // The mask and the video icon both depend on the video type, so they appear and disappear
        // together.
        ViewUtils.showCtrl(holder.ivImgMask, item.getType() == Const.NEWS_TYPE_VIDEO);
        ViewUtils.showCtrl(holder.ivVideo, item.getType() == Const.NEWS_TYPE_VIDEO);
        ViewUtils.showCtrl(holder.ivAudio, item.getType() == Const.NEWS_TYPE_AUDIO);
        // The separator shows on every row except the last; with 3 items, only positions 0 and 1
        // show it. It uses showCtrlForInVisiable, not showCtrl as elsewhere.
        ViewUtils.showCtrlForInVisiable(holder.vDivider, position != data.size() -1);

        // The item variable is final and captured here together with position, so a tap reports
        // the data as it was when bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    /**
     * The base adapter inflates this layout for each row.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_news_list_layout;
    }

    /**
     * Inner (non-static) class, so every holder keeps an implicit reference to its NewsAdapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_img_mask)
        ImageView ivImgMask;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.iv_audio)
        ImageView ivAudio;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;
        @BindView(R.id.rbtn_free)
        RadiusButton rbtnFree;
        @BindView(R.id.rbtn_integral)
        RadiusButton rbtnIntegral;
        @BindView(R.id.ll_right_btn)
        LinearLayout llRightBtn;
        @BindView(R.id.rl_time_fabulous)
        RelativeLayout rlTimeFabulous;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null before this call.
            KnifeKit.bind(this, itemView);
        }
    }
}
