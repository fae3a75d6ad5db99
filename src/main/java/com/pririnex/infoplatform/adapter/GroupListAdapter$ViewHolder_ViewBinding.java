/*
 * Connects a GroupListAdapter.ViewHolder to the views of one inflated row and later detaches it
 * again. The constructor looks up each view by its resource id inside the row and stores it
 * straight into the holder's fields. unbind clears those same fields so the holder no longer
 * refers to the row's views. Construction must come first, and unbind may run only once per
 * binding.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.SwitchButton;

public class GroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, and that null is
   * how a second unbind is detected.
   */
  private GroupListAdapter.ViewHolder target;

  @UiThread
  public GroupListAdapter$ViewHolder_ViewBinding(GroupListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws an exception naming the field when the
    // id is absent from the row, so a layout missing any of these eighteen ids fails here at
    // binding and not later. The AsType lookups also check the view's class, so for example
    // rl_right must be a RelativeLayout and switch_on_off a SwitchButton. The three divider fields
    // use plain findRequiredView because they are typed only as View.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivMaxIcon = Utils.findRequiredViewAsType(source, R.id.iv_max_icon, "field 'ivMaxIcon'", ImageView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_right_txt, "field 'tvRightTxt'", TextView.class);
    target.rlButtonLayout = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButtonLayout'", RelativeLayout.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContentLayout'", RelativeLayout.class);
    target.rlHeaderLayout = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeaderLayout'", RelativeLayout.class);
    target.tvBtnName = Utils.findRequiredViewAsType(source, R.id.tv_btn_name, "field 'tvBtnName'", TextView.class);
    target.ivAvatarRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right_icon, "field 'ivAvatarRightIcon'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.switchOnOff = Utils.findRequiredViewAsType(source, R.id.switch_on_off, "field 'switchOnOff'", SwitchButton.class);
    target.vBottomMaxDivider = Utils.findRequiredView(source, R.id.v_bottom_max_divider, "field 'vBottomMaxDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeated call
    // finds null and throws IllegalStateException instead of clearing twice.
    GroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here. A field added to one list has to be
    // added to the other as well.
    target.vDivider = null;
    target.vBottomDivider = null;
    target.ivIcon = null;
    target.ivMaxIcon = null;
    target.tvMenuName = null;
    target.tvSection = null;
    target.rlRight = null;
    target.tvRightTxt = null;
    target.rlButtonLayout = null;
    target.rlContentLayout = null;
    target.rlHeaderLayout = null;
    target.tvBtnName = null;
    target.ivAvatarRightIcon = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.switchOnOff = null;
    target.vBottomMaxDivider = null;
  }
}
