/*
 * Lists the user's articles in a RecyclerView. Each row shows the title, a status label and
 * colour, an optional rejection reason and action buttons whose visibility depends on the article
 * status. Whole-row clicks go to the base adapter's item click handler. The four buttons go to a
 * separate OnBtnClick listener that callers set through setOnBtnClick. Every bind reinstalls all
 * listeners with the current position and item, so the callbacks refer to the row as it was last
 * bound.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.MyArticleResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;

public class MyArticleAdapter extends SimpleRecAdapter<MyArticleResults.DataBean, MyArticleAdapter.ViewHolder> {

    /**
     * Optional; while it is null, the button clicks do nothing.
     */
    private OnBtnClick onBtnClick = null;
    public OnBtnClick getOnBtnClick() {
        return onBtnClick;
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public MyArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_article_layout;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyArticleResults.DataBean item = data.get(position);

        holder.tvTitle.setText(item.getTitle());
        holder.tvStatus.setText(BusinessUtils.getArticleStatusStr(item.getStatus()));
        holder.tvStatus.setTextColor(BusinessUtils.getArticleStatusColor(item.getStatus()));
        holder.tvStatusReason.setTextColor(BusinessUtils.getArticleStatusColor(item.getStatus()));
        // The text is set for every row, but the next line shows it only for an
        // ARTICLE_STATUS_AUDITING_NOT_PASS article with a non-empty reason.
        holder.tvStatusReason.setText(ResUtil.getString(R.string.comments_auditing_reason) + item.getUnApprovalReason());
        ViewUtils.showCtrl(holder.tvStatusReason, item.getStatus() == Const.ARTICLE_STATUS_AUDITING_NOT_PASS
            && !Utils.isEmpty(item.getUnApprovalReason()));
        // With ARTICLE_STATUS_NOT_REPLY, edit, delete and reply are shown and reply-cancel is not.
        // With ARTICLE_STATUS_AUDITING_NOT_PASS, only edit and delete are shown, and with
        // ARTICLE_STATUS_WAIT_AUDITING only reply-cancel. Any other status shows none of the four
        // buttons.
        ViewUtils.showCtrl(holder.rbtnEdit, item.getStatus() == Const.ARTICLE_STATUS_AUDITING_NOT_PASS
                || item.getStatus() == Const.ARTICLE_STATUS_NOT_REPLY);
        ViewUtils.showCtrl(holder.rbtnDelete, item.getStatus() == Const.ARTICLE_STATUS_AUDITING_NOT_PASS
                || item.getStatus() == Const.ARTICLE_STATUS_NOT_REPLY);
        ViewUtils.showCtrl(holder.rbtnReply, item.getStatus() == Const.ARTICLE_STATUS_NOT_REPLY);
        ViewUtils.showCtrl(holder.rbtnReplyCancel, item.getStatus() == Const.ARTICLE_STATUS_WAIT_AUDITING);
        // Listeners are replaced on each bind so a recycled holder does not keep firing for the
        // item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != getRecItemClick()) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
        
        holder.rbtnReply.setOnClickListener(v -> {
            // Each button returns early when no OnBtnClick is set; otherwise it passes the bound
            // position, item and holder to its own callback.
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onReleaseClick(position, item, holder);
        });
        holder.rbtnReplyCancel.setOnClickListener(v -> {
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onCancelReleaseClick(position, item, holder);
        });
        holder.rbtnEdit.setOnClickListener(v -> {
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onEditClick(position, item, holder);
        });
        holder.rbtnDelete.setOnClickListener(v -> {
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onDeleteClick(position, item, holder);
        });
    }

    /**
     * Receives the row buttons' clicks, each with the row's position, item and holder. rbtnReply
     * calls onReleaseClick, rbtnReplyCancel calls onCancelReleaseClick, and edit and delete call
     * their matching methods.
     */
    public interface OnBtnClick{
        void onReleaseClick(int position, MyArticleResults.DataBean item, ViewHolder holder);
        void onCancelReleaseClick(int position, MyArticleResults.DataBean item, ViewHolder holder);
        void onEditClick(int position, MyArticleResults.DataBean item, ViewHolder holder);
        void onDeleteClick(int position, MyArticleResults.DataBean item, ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_reason)
        TextView tvStatusReason;
        @BindView(R.id.rbtn_edit)
        RadiusButton rbtnEdit;
        @BindView(R.id.rbtn_delete)
        RadiusButton rbtnDelete;
        @BindView(R.id.rbtn_reply)
        RadiusButton rbtnReply;
        @BindView(R.id.rbtn_reply_cancel)
        RadiusButton rbtnReplyCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields must be filled here before onBindViewHolder reads them.
            KnifeKit.bind(this, itemView);
        }
    }
}
