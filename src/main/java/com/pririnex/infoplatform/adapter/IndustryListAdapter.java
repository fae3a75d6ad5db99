/*
 * Lists industries by name in a RecyclerView that uses item_industry_list_layout. Each row shows
 * the item's name, keeps the code view hidden, and draws a divider under every row except the
 * last. Row taps go to the base adapter's item-click listener.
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
import com.pririnex.infoplatform.model.results.IndustryListResults;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;

/**
 * @ Description：行业列表
 */
public class IndustryListAdapter extends SimpleRecAdapter<IndustryListResults.DataBean, IndustryListAdapter.ViewHolder> {
    public IndustryListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final IndustryListResults.DataBean item = data.get(position);
        // Items judged empty by Utils.isEmpty are skipped, and their holder keeps its earlier
        // contents.
        if (Utils.isEmpty(item)) {
            return;
        }
        holder.tvCompanyName.setText(item.getName());
        // The code view is hidden on every bind; nothing in this adapter shows it.
        ViewUtils.showCtrl(holder.tvCompanyCode, false);
        // The divider shows on every row but the last. Example: with 4 items, positions 0 to 2
        // show it and position 3 hides it.
        ViewUtils.showCtrl(holder.vDivider, position != (data.size() - 1));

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
        return R.layout.item_industry_list_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_company_code)
        TextView tvCompanyCode;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
