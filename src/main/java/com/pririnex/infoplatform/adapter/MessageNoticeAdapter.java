/*
 * Shows message notices in a RecyclerView. Each row gets a formatted time and a text that
 * BusinessUtils.retrunMsg derives from the item. An unread item also gets a new-message flag, and
 * every row but the last gets a divider. Row clicks go to the item click handler held by the base
 * adapter, together with the position and item bound to that row.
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

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.MessageNoticeResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DateUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;

public class MessageNoticeAdapter extends SimpleRecAdapter<MessageNoticeResults.DataBean, MessageNoticeAdapter.ViewHolder> {

    public MessageNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list_layout;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MessageNoticeResults.DataBean item = data.get(position);
        
        holder.tvDateTime.setText(DateUtils.getNormalFormatDate(item.getATime()));
        holder.tvMessage.setText(BusinessUtils.retrunMsg(item));
        // The flag is requested only for items whose isRead is not true, so the negation turns an
        // unread item into a visible flag.
        ViewUtils.showCtrlForInVisiable(holder.ivMsgNewFlag, !Utils.getBoolean(item.getIsRead()));
        // Only the last row passes false: with 5 items, positions 0 to 3 show the divider and
        // position 4 does not.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);
        // A new listener is set on every bind, so a recycled holder reports this row's position
        // and item rather than those of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no item click handler registered, the click is ignored.
                if(null != getRecItemClick()) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_datetime)
        TextView tvDateTime;
        @BindView(R.id.iv_msg_new_flag)
        ImageView ivMsgNewFlag;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
