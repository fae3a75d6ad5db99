/*
 * Connects a HeaderView to the views inside a header layout. The constructor looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. For
 * five of these views it also installs a debouncing click listener that forwards the clicked view
 * to target.onViewClicked. Those five views are also kept in this class's own fields, so unbind
 * can detach their listeners later. unbind may run once: it clears the target's view fields and
 * then the listeners, and a second call throws IllegalStateException.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;

public class ProjectDetailsActivity$HeaderView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private ProjectDetailsActivity.HeaderView target;

  /**
   * Kept only so unbind can remove the avatar's click listener; the next four View fields serve
   * the same purpose for their views.
   */
  private View viewIvAvatar;

  private View viewRbtnAuthentication;

  private View viewIvPhone;

  private View viewTvPhone;

  private View viewRbtnGetPhoneNum;

  @UiThread
  public ProjectDetailsActivity$HeaderView_ViewBinding(final ProjectDetailsActivity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an exception whose message includes the
    // description string, so a missing header view shows up at bind time rather than later as a
    // null.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    viewIvAvatar = view;
    // All five clickable views share the one target.onViewClicked method, which tells them apart
    // by view id; the debouncing base class ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so no separate View reference
    // is kept for them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_authentication, "field 'rbtnAuthentication' and method 'onViewClicked'");
    target.rbtnAuthentication = Utils.castView(view, R.id.rbtn_authentication, "field 'rbtnAuthentication'", RadiusButton.class);
    viewRbtnAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_get_phone_num, "field 'rbtnGetPhoneNum' and method 'onViewClicked'");
    target.rbtnGetPhoneNum = Utils.castView(view, R.id.rbtn_get_phone_num, "field 'rbtnGetPhoneNum'", RadiusButton.class);
    viewRbtnGetPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentsSection = Utils.findRequiredViewAsType(source, R.id.tv_comments_section, "field 'tvCommentsSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsActivity.HeaderView target = this.target;
    // Because target is nulled right after this check, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.rbtnAuthentication = null;
    target.tvDateTime = null;
    target.tvProjectTitle = null;
    target.tvContent = null;
    target.tvContact = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.rbtnGetPhoneNum = null;
    target.tvCommentsSection = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the HeaderView.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRbtnAuthentication.setOnClickListener(null);
    viewRbtnAuthentication = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewRbtnGetPhoneNum.setOnClickListener(null);
    viewRbtnGetPhoneNum = null;
  }
}
