/*
 * Lists company search results, one name per row, with a divider under every row except the last.
 * Binding takes the item from the inherited data list, fills in the name and sets a whole-row
 * click. That click passes the position, the item, a tag of 0 and the holder to the inherited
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
import com.pririnex.infoplatform.model.results.SearchCompanyOrMemberByKeysResults;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;

public class CompanySearchListAdapter extends SimpleRecAdapter<SearchCompanyOrMemberByKeysResults.DataBean, CompanySearchListAdapter.ViewHolder> {

    public CompanySearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SearchCompanyOrMemberByKeysResults.DataBean item = data.get(position);

        // When Utils.isEmpty reports the item empty, binding stops before the name, the divider or
        // the click listener are touched.
        if (Utils.isEmpty(item))
            return;

        holder.tvCompanyName.setText(item.getName());

        // Hidden only on the last row: with 3 results, positions 0 and 1 show it and position 2
        // does not.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);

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
        return R.layout.item_company_search_list_layout;
    }

    /**
     * Both fields are filled by the companion binding class when KnifeKit.bind runs in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
