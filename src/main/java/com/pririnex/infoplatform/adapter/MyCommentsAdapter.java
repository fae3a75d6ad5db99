/*
 * Lists the user's comments in a RecyclerView. Each row shows the commented object's name, the
 * score, the comment text, a status label, an optional rejection reason, edit and delete buttons
 * and a divider. Row clicks go to the base adapter's item click handler, and the two buttons go to
 * the OnBtnClick listener set through setOnBtnClick. Both sets of listeners are reinstalled on
 * every bind with the row's current position and bean.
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
import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;

public class MyCommentsAdapter extends SimpleRecAdapter<MyCommentsResults.DataBean, MyCommentsAdapter.ViewHolder> {
    /**
     * Optional; button clicks are dropped while it is not set.
     */
    private OnBtnClick onBtnClick = null;
    public OnBtnClick getOnBtnClick() {
        return onBtnClick;
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public MyCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_comments_layout;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCommentsResults.DataBean bean = data.get(position);

        holder.tvObject.setText(ResUtil.getString(R.string.comments_object) + bean.getName());
        // The score gets a fixed ".0" suffix, so a score of 4 reads "4.0".
        holder.tvScore.setText(bean.getScore() + ".0");
        holder.tvContent.setText(bean.getComment());
        holder.tvStatus.setText(BusinessUtils.getCommentsStatusStr(bean.getStatus()));
        holder.tvStatus.setTextColor(BusinessUtils.getCommentsStatusColor(bean.getStatus()));
        holder.tvStatusReason.setTextColor(BusinessUtils.getArticleStatusColor(bean.getStatus()));
        // The reason text is set on every bind, but it is shown only when the status is
        // COMMENTS_STATUS_NOT_PASS and the reason is not empty.
        holder.tvStatusReason.setText(ResUtil.getString(R.string.comments_auditing_reason) + bean.getUnApprovalReason());
        ViewUtils.showCtrl(holder.tvStatusReason, bean.getStatus() == Const.COMMENTS_STATUS_NOT_PASS
            && !Utils.isEmpty(bean.getUnApprovalReason()));
        // Edit and delete share one rule: they are shown for any status except
        // COMMENTS_STATUS_ALREADY_RELEASE.
        ViewUtils.showCtrl(holder.rbtnCommentEdit, bean.getStatus() != Const.COMMENTS_STATUS_ALREADY_RELEASE);
        ViewUtils.showCtrl(holder.rbtnCommentDelete, bean.getStatus() != Const.COMMENTS_STATUS_ALREADY_RELEASE);
        // The last row gets no divider: with 3 comments, positions 0 and 1 show one and position 2
        // does not.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);
        // Replaced on each bind, so a recycled holder reports the bean it now shows; nothing
        // happens when no item click handler is set.
        holder.itemView.setOnClickListener(v -> {
            if(null != getRecItemClick()) {
                getRecItemClick().onItemClick(position, bean, 0, holder);
            }
        });
        holder.rbtnCommentEdit.setOnClickListener(v -> {
            // Returns early when no listener is set; otherwise it passes the position, bean and
            // holder on.
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onCommEditClick(position, bean, holder);
        });
        holder.rbtnCommentDelete.setOnClickListener(v -> {
            if(Utils.isEmpty(getOnBtnClick()))  return;
            getOnBtnClick().onCommDeleteClick(position, bean, holder);
        });
    }

    public interface OnBtnClick{
        void onCommEditClick(int position, MyCommentsResults.DataBean bean, ViewHolder holder);
        void onCommDeleteClick(int position, MyCommentsResults.DataBean bean, ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_object)
        TextView tvObject;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_reason)
        TextView tvStatusReason;
        @BindView(R.id.rbtn_comment_edit)
        RadiusButton rbtnCommentEdit;
        @BindView(R.id.rbtn_comment_delete)
        RadiusButton rbtnCommentDelete;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
