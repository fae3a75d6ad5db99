/*
 * Connects the views of one consultation tile to ConsultationAdapter.ViewHolder and clears them on
 * unbind. These are the container, the avatar, the nickname, four badges, the status text and four
 * dividers. The constructor must receive a root view that holds every listed id, and unbind may
 * run only once.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RcRelativeLayout.RCRelativeLayout;

public class ConsultationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, so it shows whether the bindings are
     * still live.
     */
    private ConsultationAdapter.ViewHolder target;

    @UiThread
    public ConsultationAdapter$ViewHolder_ViewBinding(ConsultationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each typed lookup throws an exception naming the field when its id is missing or the
        // view has another class, so a mismatch between layout and holder appears as soon as a
        // tile is created.
        target.rclItem = Utils.findRequiredViewAsType(source, R.id.rcl_item, "field 'rclItem'", RCRelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.rbtnFree = Utils.findRequiredViewAsType(source, R.id.rbtn_free, "field 'rbtnFree'", RadiusButton.class);
        target.rbtnIntegral = Utils.findRequiredViewAsType(source, R.id.rbtn_integral, "field 'rbtnIntegral'", RadiusButton.class);
        target.rbtnInServiceOnline = Utils.findRequiredViewAsType(source, R.id.rbtn_in_service_online, "field 'rbtnInServiceOnline'", RadiusButton.class);
        target.rbtnInServiceOutline = Utils.findRequiredViewAsType(source, R.id.rbtn_in_service_outline, "field 'rbtnInServiceOutline'", RadiusButton.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
        // The four dividers are fetched without a type check because the holder stores them as
        // plain Views; they must still exist in the layout.
        target.vDividerMinLeft = Utils.findRequiredView(source, R.id.v_divider_min_left, "field 'vDividerMinLeft'");
        target.vDividerMaxLeft = Utils.findRequiredView(source, R.id.v_divider_max_left, "field 'vDividerMaxLeft'");
        target.vDividerMinRight = Utils.findRequiredView(source, R.id.v_divider_min_right, "field 'vDividerMinRight'");
        target.vDividerMaxRight = Utils.findRequiredView(source, R.id.v_divider_max_right, "field 'vDividerMaxRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultationAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind fails at the check above.
        this.target = null;

        target.rclItem = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.rbtnFree = null;
        target.rbtnIntegral = null;
        target.rbtnInServiceOnline = null;
        target.rbtnInServiceOutline = null;
        target.tvServiceStatus = null;
        target.vDividerMinLeft = null;
        target.vDividerMaxLeft = null;
        target.vDividerMinRight = null;
        target.vDividerMaxRight = null;
    }
}
