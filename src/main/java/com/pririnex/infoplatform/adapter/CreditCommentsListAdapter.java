/*
 * Lists credit comments, one row each, showing the commenter's name, a date, a star rating and the
 * comment text. onBindViewHolder reads the item at the position from the inherited data list and
 * fills these four views. It also sets a row click that passes the position, the item, a tag of 0
 * and the holder to the inherited item-click listener when one is set.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.CreditCommDetailsListResults;
import com.pririnex.infoplatform.utils.DateUtils;

public class CreditCommentsListAdapter extends SimpleRecAdapter<CreditCommDetailsListResults.DataBean, CreditCommentsListAdapter.ViewHolder> {

    public CreditCommentsListAdapter(Context context) {

        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The data list must already hold an item at this position.
        final CreditCommDetailsListResults.DataBean item = data.get(position);

        holder.tvTitle.setText(item.getUserName());
        holder.tvDateTime.setText(DateUtils.getNormalFormatDate(item.getEstimateTime()));
        // The score fills that many of the five stars.
        holder.rbComments.setRating((float)item.getEstimateScore());
        holder.tvContent.setText(item.getComment());

        // Set again on every bind so a recycled holder reports the item now at this position, not
        // the one it showed before.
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
        return R.layout.item_comments_list_layout;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them when
     * KnifeKit.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rb_comments)
        RatingBar rbComments;
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
