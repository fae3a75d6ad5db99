/*
 * Lists projects by name in a RecyclerView, one title per row, with a divider between rows. Taps
 * go through the base adapter's item-click listener. The text comes from
 * BusinessUtils.getProjectName, not from a single field of the item.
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
import com.pririnex.infoplatform.model.results.ProjectResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ViewUtils;

public class ProjectAdapter extends SimpleRecAdapter<ProjectResults.DataBean, ProjectAdapter.ViewHolder> {

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public ProjectAdapter.ViewHolder newViewHolder(View view) {
        return new ProjectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Reads the inherited data list directly; the position must be in range.
        ProjectResults.DataBean item = data.get(position);

        // The displayed name is derived from the whole item, so any change to how it is formatted
        // belongs in BusinessUtils.
        holder.tvTitle.setText(BusinessUtils.getProjectName(item));
        // With 4 items, only position 3 hides its divider.
        ViewUtils.showCtrl(holder.vDivider, position != data.size() - 1);

        // The listener is replaced on each bind and reports the position and item captured at that
        // bind.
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
        return R.layout.item_project_layout;
    }

    /**
     * Static nested class, so holders hold no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
