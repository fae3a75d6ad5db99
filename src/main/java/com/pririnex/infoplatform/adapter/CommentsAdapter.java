/*
 * Shows a list of comments in a RecyclerView, each with the commenter's avatar, name, time, text
 * and an optional reply. onBindViewHolder reads the item at the position from the inherited data
 * list and an Integer from the inherited parentData. It then fills the holder and decides which
 * parts of the row are visible. Clicks leave through two channels: a whole-row click goes to the
 * inherited item-click listener, and avatar and reply-area clicks go to the OnPageClick callback.
 * setOnPageClick should be called before rows can be tapped, because the avatar and reply-area
 * listeners call getOnPageClick directly.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.NewsDetailsCommentsResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;

public class CommentsAdapter extends SimpleRecAdapter<NewsDetailsCommentsResults.DataBean.ItemsBean, CommentsAdapter.ViewHolder> {

    /**
     * Tag value handed to the item-click listener with every whole-row click.
     */
    public static final int TAG_VIEW = 0;

    public interface OnPageClick {
        void onReplyClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean item, ViewHolder holder);

        void onImageClick(int position, NewsDetailsCommentsResults.DataBean.ItemsBean item, ViewHolder holder);
    }

    /**
     * Receiver of avatar and reply-area clicks; it stays null until setOnPageClick is called.
     */
    private OnPageClick onPageClick = null;

    public CommentsAdapter(Context context) {

        super(context);
    }

    public OnPageClick getOnPageClick() {
        return onPageClick;
    }

    public void setOnPageClick(OnPageClick onPageClick) {
        this.onPageClick = onPageClick;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final NewsDetailsCommentsResults.DataBean.ItemsBean item = data.get(position);

        // parentData must hold an Integer. It is unboxed here and passed later to
        // BusinessUtils.isMe to decide whether the reply area is offered.
        int parentValue = (Integer) parentData;

        ILFactory.getLoader().loadNet(holder.ivIcon, item.getComment().getUserImage(), BusinessUtils.getLoaderUserOptions());

        holder.tvUserName.setText(item.getComment().getUserName());
        holder.tvDateTime.setText(DateUtils.getNormalFormatDateTime(item.getComment().getCommentTime()));
        holder.tvCommContent.setText(item.getComment().getContent());

        // The label and the reply are joined into one string so they share one TextView; the span
        // below colours only the first label-length characters. For a 3-character label,
        // characters 0 to 2 take the theme colour and the reply that follows keeps the TextView's
        // own colour.
        String content = ResUtil.getString(R.string.comments_reply_label) + item.getReply();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ssb.setSpan(new ForegroundColorSpan(ResUtil.getColor(R.color.colorTheme)), 0, ResUtil.getString(R.string.comments_reply_label).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvCommReplyContent.setText(ssb);

        // The reply line and the reply area appear in opposite cases. A comment with a reply shows
        // the reply text. A comment without one shows the reply area, but only when isMe holds for
        // parentValue.
        ViewUtils.showCtrl(holder.tvCommReplyContent, !Utils.isEmpty(item.getReply()));
        ViewUtils.showCtrl(holder.rlComments, Utils.isEmpty(item.getReply()) && BusinessUtils.isMe(parentValue));

        ViewUtils.showCtrl(holder.rbtnAuthentication, Utils.getBoolean(item.getComment().getIsAuthenticated()));

        // The last row has no divider: with 5 items, positions 0 to 3 show it and position 4 hides
        // it.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);

        // Listeners are set again on every bind because holders are recycled. Each listener
        // captures this bind's position and item, so a click reports the row as it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
            }

        });

        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnPageClick().onImageClick(position, item, holder);
            }

        });

        holder.rlComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnPageClick().onReplyClick(position, item, holder);
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comm_details;
    }

    /**
     * The fields are package-private so the binding class in this package can assign them when
     * KnifeKit.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.rbtn_authentication)
        RadiusButton rbtnAuthentication;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_comm_content)
        TextView tvCommContent;
        @BindView(R.id.tv_comm_reply_content)
        TextView tvCommReplyContent;
        @BindView(R.id.rl_center)
        RelativeLayout rlCenter;
        @BindView(R.id.rl_comments)
        RelativeLayout rlComments;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
