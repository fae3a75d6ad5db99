/*
 * Turns DialogBottomMenuModel cells into icon-and-label views for the bottom grid dialog. Like
 * DialogAdapter, it reports taps to the callback from setRecItemClick. ShowDlgAction's wrapper
 * dismisses the dialog before the caller hears of the tap.
 */
package com.pririnex.infoplatform.widget.CustomDialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogBottomMenuModel;

/**
 * Cells of the bottom grid dialog: an icon over a label; a tap reports the cell to
 * getRecItemClick().
 */
public class DialogForBottomGridAdapter extends SimpleRecAdapter<DialogBottomMenuModel, DialogForBottomGridAdapter.ViewHolder> {

    public DialogForBottomGridAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_bottom_grid;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DialogBottomMenuModel item = data.get(position);
        // getIconRes is used as a drawable resource id, so it must name a resource that exists.
        holder.ivMenuIcon.setImageResource(item.getIconRes());
        holder.tvMenuName.setText(item.getName());
        // Set again on every bind because cells are recycled. The captured position is the one at
        // bind time, which is the index in the list given to setData.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The tag is always 0, so callers identify the cell by its position or model.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMenuIcon;
        TextView tvMenuName;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder, by ids from item_dialog_bottom_grid.
            ivMenuIcon = view.findViewById(R.id.iv_menu_icon);
            tvMenuName = view.findViewById(R.id.tv_menu_name);
        }
    }
}
