/*
 * Displays search results as single-line name rows in a RecyclerView, with a divider between rows.
 * The rows reuse the project list's layout. A tap passes the bind-time position and item to the
 * base adapter's item-click listener.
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
import com.pririnex.infoplatform.model.results.SearchCommResults;
import com.pririnex.infoplatform.utils.ViewUtils;

public class SearchCommAdapter extends SimpleRecAdapter<SearchCommResults.DataBean, SearchCommAdapter.ViewHolder> {

    public SearchCommAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final SearchCommResults.DataBean item = data.get(position);

        // Shows the item's name unchanged, with no formatting.
        holder.tvTitle.setText(item.getName());

        // The last row hides its divider; with 2 items, position 1 shows none.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);

        // The item is final and captured with the position, so a tap reports what was bound rather
        // than the list's current contents.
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
        // Uses the same layout as ProjectAdapter, so both need its tv_title and v_divider ids.
        return R.layout.item_project_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and vDivider from itemView before the first bind.
            KnifeKit.bind(this, itemView);
        }
    }
}
