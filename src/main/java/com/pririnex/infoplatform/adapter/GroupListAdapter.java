/*
 * Shows a list of menu-style rows in a RecyclerView, each driven by one GroupListMenuModel.Item.
 * SimpleRecAdapter inflates item_group_list_layout through getLayoutId, and newViewHolder wraps
 * each row in a ViewHolder whose fields KnifeKit binds. onBindViewHolder then reads the item's
 * flags and strings to decide which dividers, icons, layouts, texts and switch are visible and
 * what they show. Taps on a whole row go to the item-click listener held by the base adapter, when
 * one is set.
 */
package com.pririnex.infoplatform.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.GroupListMenuModel;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.SwitchButton;

/**
 * @ Description：群组列表适配器
 */
public class GroupListAdapter extends SimpleRecAdapter<GroupListMenuModel.Item, GroupListAdapter.ViewHolder> {
    /**
     * Used to resolve color resources in onBindViewHolder; it is the same context passed to the
     * base adapter.
     */
    private Context mContext = null;

    public GroupListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Items that Utils.isEmpty judges empty are skipped before any view is touched, so that
        // row keeps whatever its holder showed from an earlier bind.
        final GroupListMenuModel.Item menuInfo = data.get(position);
        if (Utils.isEmpty(menuInfo)) {
            return;
        }
        // Each optional view is set both ways on every bind. Holders are reused across positions,
        // and a view shown for one item would otherwise stay shown for the next.
        if (menuInfo.isShowDivider()) {
            ViewUtils.showCtrl(holder.vDivider, true);
        } else {
            ViewUtils.showCtrl(holder.vDivider, false);
        }
        if (menuInfo.isShowBottomDivider()) {
            ViewUtils.showCtrl(holder.vBottomDivider, true);
        } else {
            ViewUtils.showCtrl(holder.vBottomDivider, false);
        }
        if (menuInfo.isShowBottomMaxDivider()) {
            ViewUtils.showCtrl(holder.vBottomMaxDivider, true);
        } else {
            ViewUtils.showCtrl(holder.vBottomMaxDivider, false);
        }
        if (menuInfo.isShowRightIcon()) {
            ViewUtils.showCtrl(holder.rlRight, true);
        } else {
            ViewUtils.showCtrl(holder.rlRight, false);
        }

        // The three blocks below run in order, and each later block whose flag is true hides the
        // other two, so header wins over button and button wins over content. Example: with
        // content and button both true, the content block shows content, then the button block
        // hides it again, leaving only the button layout. With all three false, all three are
        // hidden.
        if (menuInfo.isShowContentLayout()) {
            ViewUtils.showCtrl(holder.rlContentLayout, true);
            ViewUtils.showCtrl(holder.rlButtonLayout, false);
            ViewUtils.showCtrl(holder.rlHeaderLayout, false);
        } else {
            ViewUtils.showCtrl(holder.rlContentLayout, false);
        }
        if (menuInfo.isShowBtnLayout()) {
            ViewUtils.showCtrl(holder.rlButtonLayout, true);
            ViewUtils.showCtrl(holder.rlContentLayout, false);
            ViewUtils.showCtrl(holder.rlHeaderLayout, false);
        } else {
            ViewUtils.showCtrl(holder.rlButtonLayout, false);
        }
        if (menuInfo.isShowHeaderLayout()) {
            ViewUtils.showCtrl(holder.rlHeaderLayout, true);
            ViewUtils.showCtrl(holder.rlButtonLayout, false);
            ViewUtils.showCtrl(holder.rlContentLayout, false);
        } else {
            ViewUtils.showCtrl(holder.rlHeaderLayout, false);
        }

        // The right-hand text shows only when it is non-empty. Its color comes from the item's
        // color resource when one is given, else from R.color.colorLight. The color is set on
        // every bind so a reused holder never keeps the previous item's color.
        if (!Utils.isEmpty(menuInfo.getStrRightTxt())) {
            ViewUtils.showCtrl(holder.tvRightTxt, true);
            holder.tvRightTxt.setText(menuInfo.getStrRightTxt());
            if (!Utils.isEmpty(menuInfo.getStrRightTxtColorRes())) {
                holder.tvRightTxt.setTextColor(ContextCompat.getColor(mContext,
                        menuInfo.getStrRightTxtColorRes()));
            } else {
                holder.tvRightTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorLight));
            }
        } else {
            ViewUtils.showCtrl(holder.tvRightTxt, false);
        }
        // The small and large icons share getIntIconRes. An id of 0 hides the icon even when its
        // flag is on, because 0 is not a valid resource id.
        if (menuInfo.isShowMenuIcon() && menuInfo.getIntIconRes() != 0) {
            ViewUtils.showCtrl(holder.ivIcon, true);
            holder.ivIcon.setImageResource(menuInfo.getIntIconRes());
        } else {
            ViewUtils.showCtrl(holder.ivIcon, false);
        }
        if (menuInfo.isShowMenuMaxIcon() && menuInfo.getIntIconRes() != 0) {
            ViewUtils.showCtrl(holder.ivMaxIcon, true);
            holder.ivMaxIcon.setImageResource(menuInfo.getIntIconRes());
        } else {
            ViewUtils.showCtrl(holder.ivMaxIcon, false);
        }
        // The checked state is set from isOnSwitch() on every bind, so a reused holder never shows
        // the previous item's state.
        if (menuInfo.isShowSwitch()) {
            ViewUtils.showCtrl(holder.switchOnOff, true);
            holder.switchOnOff.setChecked(menuInfo.isOnSwitch());
        } else {
            ViewUtils.showCtrl(holder.switchOnOff, false);
        }
        if (!Utils.isEmpty(menuInfo.getStrSection())) {
            ViewUtils.showCtrl(holder.tvSection, true);
            holder.tvSection.setText(menuInfo.getStrSection());
        } else {
            ViewUtils.showCtrl(holder.tvSection, false);
        }

        // Name, user name, phone and button text are set on every bind whichever layout is
        // visible, so hidden views still hold the current item's values.
        holder.tvMenuName.setText(menuInfo.getStrMenuName());
        holder.tvNickName.setText(menuInfo.getStrUserName());
        holder.tvPhone.setText(menuInfo.getStrUserPhone());

        holder.tvBtnName.setText(menuInfo.getStrBtnTxt());

        // The avatar is loaded as a rounded network image from getStrAvatar() with the user image
        // options from BusinessUtils, also regardless of whether the header layout shows.
        ILFactory.getLoader().loadNetRoundImg(holder.ivAvatar, menuInfo.getStrAvatar(),
                BusinessUtils.getLoaderUserOptions());

        // Each bind replaces the row's previous listener. The new one reports the position and
        // item captured at bind time, with 0 as the third argument, and does nothing when no
        // item-click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, menuInfo, 0, holder);
                }
            }
        });
    }

    /**
     * The base adapter inflates this layout for each row, so it must contain every id the
     * ViewHolder binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_group_list_layout;
    }

    /**
     * The fields are filled by the ViewBinding class through KnifeKit.bind, which assigns them
     * directly, so they cannot be private. tvRightTxt and switchOnOff are also public.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.v_bottom_divider)
        View vBottomDivider;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_max_icon)
        ImageView ivMaxIcon;
        @BindView(R.id.tv_menu_name)
        TextView tvMenuName;
        @BindView(R.id.tv_section)
        TextView tvSection;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.tv_right_txt)
        public TextView tvRightTxt;
        @BindView(R.id.rl_button)
        RelativeLayout rlButtonLayout;
        @BindView(R.id.rl_content)
        RelativeLayout rlContentLayout;
        @BindView(R.id.rl_header)
        RelativeLayout rlHeaderLayout;
        @BindView(R.id.tv_btn_name)
        TextView tvBtnName;
        @BindView(R.id.iv_avatar_right_icon)
        ImageView ivAvatarRightIcon;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.switch_on_off)
        public SwitchButton switchOnOff;
        @BindView(R.id.v_bottom_max_divider)
        View vBottomMaxDivider;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once, when the holder is created, so onBindViewHolder reads the
            // fields without any further view lookups.
            KnifeKit.bind(this, view);
        }
    }
}
