/*
 * Shows the current user's own projects as RecyclerView rows. Each row shows status, amounts and
 * contact details, plus action buttons chosen by the project's status. Items come from the
 * inherited data list. Row taps go to the base adapter's item-click listener, and each action
 * button goes to an OnBtnClick that the caller registers with setOnBtnClick. Listeners are set
 * again on every bind, so a recycled holder always reports the item it currently shows.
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
import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.RadiusButton;

public class MyPorjectAdapter extends SimpleRecAdapter<MyProjectResults.DataBean, MyPorjectAdapter.ViewHolder> {


    /**
     * Starts unset; with no listener registered, action-button taps do nothing.
     */
    private OnBtnClick onBtnClick = null;

    public MyPorjectAdapter(Context context) {
        super(context);
    }

    public OnBtnClick getOnBtnClick() {
        return onBtnClick;
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Each callback receives the bind-time position, the bound item and its holder, so the
     * receiver can update or remove that row.
     */
    public interface OnBtnClick {
        void onEditClick(int position, MyProjectResults.DataBean item, ViewHolder holder);

        void onDeleteClick(int position, MyProjectResults.DataBean item, ViewHolder holder);

        void onFinishClick(int position, MyProjectResults.DataBean item, ViewHolder holder);

        void onCloseClick(int position, MyProjectResults.DataBean item, ViewHolder holder);

        void onCancelReleaseClick(int position, MyProjectResults.DataBean item, ViewHolder holder);
    }

    /**
     * Fills a recycled holder for one position. Each visibility flag is set on every bind, whether
     * true or false, so no state carries over from the item the holder showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position must be within data; the inherited list is read directly with no bounds
        // check.
        MyProjectResults.DataBean item = data.get(position);

        holder.tvStatus.setText(BusinessUtils.getProjectStatusStr(item.getStatus()));
        // Both the status text and its colour come from the same status code, and the reason line
        // below reuses that colour.
        holder.tvStatus.setTextColor(BusinessUtils.getProjectStatusColor(item.getStatus()));

        // The reason text is always built, but the showCtrl call further down decides whether it
        // is displayed.
        holder.tvStatusReason.setText(ResUtil.getString(R.string.comments_auditing_reason)+item.getUnApprovalReason());
        holder.tvStatusReason.setTextColor(BusinessUtils.getProjectStatusColor(item.getStatus()));

        // Label, amount and unit are joined with no separator; an amount of 50 gives the
        // project_money string, then "50", then the unit string.
        holder.tvProjectMoney.setText(ResUtil.getString(R.string.project_money) + item.getMoney() + ResUtil.getString(R.string.project_money_unit));

        holder.tvProvince.setText(ResUtil.getString(R.string.project_location_province) + item.getProvince());
        holder.tvContent.setText(item.getIntroduction());

        holder.tvContact.setText(item.getContactName());
        holder.tvPhone.setText(item.getContactPhone());

        // Hides the separator under the last row; with 5 items, only position 4 hides it.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);
        // Cancel-release appears only while the project waits for audit.
        ViewUtils.showCtrl(holder.rbtnCancelRelease, item.getStatus() == Const.PROJECT_STATUS_WAIT_AUDITING);
        // Edit and delete share one condition: not yet replied, or audit failed.
        ViewUtils.showCtrl(holder.rbtnEdit, item.getStatus() == Const.PROJECT_STATUS_NOT_REPLY || item.getStatus() == Const.PROJECT_STATUS_AUDITING_NOT_PASS);
        ViewUtils.showCtrl(holder.rbtnDelete, item.getStatus() == Const.PROJECT_STATUS_NOT_REPLY || item.getStatus() == Const.PROJECT_STATUS_AUDITING_NOT_PASS);
        // Close and finish both appear only once a reply exists.
        ViewUtils.showCtrl(holder.rbtnClose, item.getStatus() == Const.PROJECT_STATUS_ALREADY_REPLY);
        ViewUtils.showCtrl(holder.rbtnFinish, item.getStatus() == Const.PROJECT_STATUS_ALREADY_REPLY);
        // The reason line shows only for a failed audit that actually has a reason; a failed audit
        // with an empty reason keeps it hidden.
        ViewUtils.showCtrl(holder.tvStatusReason, item.getStatus() == Const.PROJECT_STATUS_AUDITING_NOT_PASS && !Utils.isEmpty(item.getUnApprovalReason()));

        // The lambda captures the position passed to this bind, not the holder's live adapter
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        holder.rbtnCancelRelease.setOnClickListener((v) -> {
            // Forwards only when Utils.isEmpty reports a registered OnBtnClick; the getter is read
            // at click time, so a listener set after binding still receives taps.
            if (!Utils.isEmpty(getOnBtnClick())) {
                getOnBtnClick().onCancelReleaseClick(position, item, holder);
            }
        });
        holder.rbtnEdit.setOnClickListener((v) -> {
            if (!Utils.isEmpty(getOnBtnClick())) {
                getOnBtnClick().onEditClick(position, item, holder);
            }
        });
        holder.rbtnDelete.setOnClickListener((v) -> {
            if (!Utils.isEmpty(getOnBtnClick())) {
                getOnBtnClick().onDeleteClick(position, item, holder);
            }
        });
        holder.rbtnFinish.setOnClickListener((v) -> {
            if (!Utils.isEmpty(getOnBtnClick())) {
                getOnBtnClick().onFinishClick(position, item, holder);
            }
        });
        holder.rbtnClose.setOnClickListener((v) -> {
            if (!Utils.isEmpty(getOnBtnClick())) {
                getOnBtnClick().onCloseClick(position, item, holder);
            }
        });

    }

    /**
     * The base adapter inflates this layout for each new holder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_my_project_layout;
    }


    /**
     * Static nested class, so holders hold no reference to the adapter.
     */
    public static class ViewHolder  extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_status_reason)
        TextView tvStatusReason;
        @BindView(R.id.tv_project_money)
        TextView tvProjectMoney;
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.rbtn_cancel_release)
        RadiusButton rbtnCancelRelease;
        @BindView(R.id.rbtn_edit)
        RadiusButton rbtnEdit;
        @BindView(R.id.rbtn_delete)
        RadiusButton rbtnDelete;
        @BindView(R.id.rbtn_finish)
        RadiusButton rbtnFinish;
        @BindView(R.id.rbtn_close)
        RadiusButton rbtnClose;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this returns.
            KnifeKit.bind(this, itemView);
        }
    }
}
