/*
 * Turns a list of DialogItem into text rows for the list dialog and passes taps to the callback
 * set with setRecItemClick. ShowDlgAction sets a callback that dismisses the dialog first.
 */
package com.pririnex.infoplatform.widget.CustomDialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomDialog.model.DialogItem;

/**
 * Rows of the list dialog: one text per DialogItem; a tap reports the row to getRecItemClick().
 */
public class DialogAdapter extends SimpleRecAdapter<DialogItem, DialogAdapter.ViewHolder> {

    public DialogAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is the list handed to setData, held by SimpleRecAdapter.
        final DialogItem item = data.get(position);
        holder.tvMenuName.setText(item.getMenuName());
        // The listener is set again on every bind because row views are recycled; the position and
        // item it holds are those of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The tag argument is always 0 here, so callers tell rows apart by position or
                    // model.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMenuName;

        public ViewHolder(View view) {
            super(view);
            tvMenuName = view.findViewById(R.id.tv_menu_name);
        }
    }
}
