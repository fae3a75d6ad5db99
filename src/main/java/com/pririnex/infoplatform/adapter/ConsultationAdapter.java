/*
 * Shows consultants as tiles. Each tile has an avatar, a nickname, a points-or-free badge,
 * service-status badges with status text, and dividers that depend on the tile's position.
 * onBindViewHolder reads the item from the inherited data list and sets all of these from the
 * item's image, nickname, points and status. A tile click is passed, with a tag of 0, to the
 * inherited item-click listener when one is set.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ConsultationResults;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RcRelativeLayout.RCRelativeLayout;

public class ConsultationAdapter extends SimpleRecAdapter<ConsultationResults.DataBean, ConsultationAdapter.ViewHolder> {

    public ConsultationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ConsultationResults.DataBean item = data.get(position);

        // Skipping the memory cache means each bind loads the avatar from disk or the network. The
        // colour placeholder fills the ImageView until the load finishes.
        Glide.with(context).
                load(item.getImage())
                .placeholder(R.color.colorLight)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//保存图片到磁盘后缓存原始图片
                .into(holder.ivAvatar);

        holder.tvNickname.setText(item.getNickname());

        // The points text is set on every bind, even when the points badge will be hidden.
        holder.rbtnIntegral.setText(String.format(ResUtil.getString(R.string.integral_label),item.getJiFen()));

        // Exactly one of the two badges is visible: 5 points shows the points badge, while 0 or
        // fewer shows the free badge.
        ViewUtils.showCtrl(holder.rbtnIntegral, item.getJiFen() > 0);
        ViewUtils.showCtrl(holder.rbtnFree, item.getJiFen() <= 0);

        // Each status badge needs an exact match, so a status equal to neither constant hides both
        // badges. The text below falls back to the no-service message for any status other than
        // in-service.
        ViewUtils.showCtrl(holder.rbtnInServiceOnline,item.getStatus() == Const.USER_STATUS_IN_SERVICES);
        ViewUtils.showCtrl(holder.rbtnInServiceOutline,item.getStatus() == Const.USER_STATUS_NO_SERVICES);
        holder.tvServiceStatus.setText(ResUtil.getString(item.getStatus() == Const.USER_STATUS_IN_SERVICES ? R.string.msg_consultation_in_service : R.string.msg_consultation_no_service));

        // The dividers alternate by position parity. Position 0 gives (0+1)%2 = 1, which shows the
        // max-left and min-right dividers. Position 1 gives 2%2 = 0, which shows min-left and
        // max-right. Each tile therefore shows exactly two of the four.
        ViewUtils.showCtrl(holder.vDividerMaxLeft,(position + 1) % 2 != 0);
        ViewUtils.showCtrl(holder.vDividerMinLeft,(position + 1) % 2 == 0);
        ViewUtils.showCtrl(holder.vDividerMaxRight,(position + 1) % 2 == 0);
        ViewUtils.showCtrl(holder.vDividerMinRight,(position + 1) % 2 == 0 ? false : true);

        // Set on every bind so a recycled holder reports the item now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, item, 0, holder);
            }

        });
    }

    @Override
    public int getLayoutId() {

        return R.layout.item_consultation_grid_layout;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them during
     * KnifeKit.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcl_item)
        RCRelativeLayout rclItem;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.rbtn_free)
        RadiusButton rbtnFree;
        @BindView(R.id.rbtn_integral)
        RadiusButton rbtnIntegral;
        @BindView(R.id.rbtn_in_service_online)
        RadiusButton rbtnInServiceOnline;
        @BindView(R.id.rbtn_in_service_outline)
        RadiusButton rbtnInServiceOutline;
        @BindView(R.id.tv_service_status)
        TextView tvServiceStatus;
        @BindView(R.id.v_divider_min_left)
        View vDividerMinLeft;
        @BindView(R.id.v_divider_max_left)
        View vDividerMaxLeft;
        @BindView(R.id.v_divider_min_right)
        View vDividerMinRight;
        @BindView(R.id.v_divider_max_right)
        View vDividerMaxRight;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
