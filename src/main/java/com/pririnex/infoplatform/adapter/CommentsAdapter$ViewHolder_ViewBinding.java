/*
 * Connects the views of one comment row to the fields of CommentsAdapter.ViewHolder, and later
 * releases them. The constructor finds each view by its id inside the row's root view and stores
 * it, typed, in the matching holder field. unbind reverses this by dropping every reference. The
 * constructor must run first, and unbind may run only once, because the target is held only
 * between the two calls.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;

public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private CommentsAdapter.ViewHolder target;

    @UiThread
    public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the row or
        // the view has a different class, so a mismatch between layout and holder shows up when
        // the row is created, not later as a null view.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.rbtnAuthentication = Utils.findRequiredViewAsType(source, R.id.rbtn_authentication, "field 'rbtnAuthentication'", RadiusButton.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvCommContent = Utils.findRequiredViewAsType(source, R.id.tv_comm_content, "field 'tvCommContent'", TextView.class);
        target.tvCommReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_comm_reply_content, "field 'tvCommReplyContent'", TextView.class);
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
        target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
        // The divider is fetched without a type check because the holder stores it as a plain
        // View; it must still exist in the layout.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind fails at the null check above
        // instead of clearing the fields again.
        this.target = null;

        target.ivIcon = null;
        target.tvUserName = null;
        target.rbtnAuthentication = null;
        target.tvDateTime = null;
        target.rlContent = null;
        target.tvCommContent = null;
        target.tvCommReplyContent = null;
        target.rlCenter = null;
        target.rlComments = null;
        target.vDivider = null;
    }
}
