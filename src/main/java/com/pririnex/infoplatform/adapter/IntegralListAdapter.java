/*
 * Shows one row per IntegralListResults.DataBean in a RecyclerView that uses
 * item_integral_list_layout. Each row has a title built from two of the item's fields, the operate
 * time formatted by DateUtils, and a third field as text. Row taps go to the base adapter's
 * item-click listener when one is set.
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
import com.pririnex.infoplatform.model.results.IntegralListResults;
import com.pririnex.infoplatform.utils.DateUtils;

/**
 * @ Description：积分列表适配器
 */
public class IntegralListAdapter extends SimpleRecAdapter<IntegralListResults.DataBean, IntegralListAdapter.ViewHolder> {


    public IntegralListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final IntegralListResults.DataBean item = data.get(position);
        // The title is getItem1() + getItem2(); for two strings this joins them with no separator.
        holder.tvTitle.setText(item.getItem1() + item.getItem2());
        holder.tvDateTime.setText(DateUtils.getNormalFormatDate(item.getOperateTime()));
        // If getItem3 returns an int, String.valueOf is needed, because setText with a plain int
        // is read as a string resource id.
        holder.tvIntegral.setText(String.valueOf(item.getItem3()));

        // Reports the position and item captured at bind time, with 0 as the third argument. It
        // does nothing when no item-click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_list_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;

        public ViewHolder(View view) {
            super(view);
            // Binds the three text fields once, when the holder is created, so onBindViewHolder
            // can use them directly.
            KnifeKit.bind(this, view);
        }
    }
}
