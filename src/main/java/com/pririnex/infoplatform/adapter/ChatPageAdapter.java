/*
 * Binds each chat message into a row that holds both a left bubble for the other party and a right
 * bubble for the user. onBindViewHolder shows one bubble and hides the other according to the
 * sender's id. Text and avatar go only into the visible side, so the hidden side keeps whatever a
 * recycled row held. KnifeKit.bind finds the row views through the ButterKnife annotations in
 * ViewHolder. A tap anywhere on the row goes to the adapter's item click listener, if one is set.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.ChatPageResults;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ViewUtils;

/**
 * Chat messages: the user's own messages (sender id equal to the logged-in user's id) on the right,
 * the specialist's on the left, each with the sender's avatar and the message time.
 */
public class ChatPageAdapter extends SimpleRecAdapter<ChatPageResults.DataBean, ChatPageAdapter.ViewHolder> {

    public ChatPageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChatPageResults.DataBean item = data.get(position);
        // Decides both the side and which avatar and text views get the data. For example, with
        // returnUserID() giving 7, a message whose getUserId() is 7 lands in llMine.
        boolean isMine = item.getUserId() == BusinessUtils.returnUserID();

        holder.tvTime.setText(item.getMessageTime());
        ViewUtils.showCtrl(holder.llMine, isMine);
        ViewUtils.showCtrl(holder.llOther, !isMine);
        (isMine ? holder.tvMineContent : holder.tvOtherContent).setText(item.getContent());
        // Glide shows the light colour until the avatar loads. DiskCacheStrategy.SOURCE keeps the
        // downloaded original on disk, so a repeated avatar is not fetched again.
        Glide.with(context)
                .load(item.getImage())
                .placeholder(R.color.colorLight)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(isMine ? holder.ivMineAvatar : holder.ivOtherAvatar);

        // position and item are captured at bind time, so a click reports the values from this
        // holder's last bind. The third argument is always 0 here.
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
        return R.layout.item_chat_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_other)
        LinearLayout llOther;
        @BindView(R.id.iv_other_avatar)
        ImageView ivOtherAvatar;
        @BindView(R.id.tv_other_content)
        TextView tvOtherContent;
        @BindView(R.id.ll_mine)
        LinearLayout llMine;
        @BindView(R.id.iv_mine_avatar)
        ImageView ivMineAvatar;
        @BindView(R.id.tv_mine_content)
        TextView tvMineContent;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
