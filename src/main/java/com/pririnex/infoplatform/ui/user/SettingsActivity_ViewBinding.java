/*
 * Fills SettingsActivity's six view fields by id and attaches click listeners to five of them,
 * each forwarding to onViewClicked. unbind reverses both steps. Every clickable view is also kept
 * in a private field of this class, so its listener can still be removed after the activity's own
 * field has been nulled. The title bar is bound as a field only, because the activity routes its
 * clicks through performAction. A missing or mistyped view fails at bind time, with the field and
 * method named in the error message.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * A separate reference to the clickable row, kept so that unbind can detach its listener.
   */
  private View viewLlUserInfoManage;

  private View viewLlPushSettings;

  private View viewLlFeedback;

  private View viewLlAbout;

  private View viewRbtnLogout;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Decor view root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable lookup before it is cast and stored.
    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    // The view is found first, with an error message naming both the field and the click method,
    // and then cast to LinearLayout with a type check.
    view = Utils.findRequiredView(source, R.id.ll_user_info_manage, "field 'llUserInfoManage' and method 'onViewClicked'");
    target.llUserInfoManage = Utils.castView(view, R.id.ll_user_info_manage, "field 'llUserInfoManage'", LinearLayout.class);
    // Saved here because unbind needs it after target.llUserInfoManage has been cleared.
    viewLlUserInfoManage = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_settings, "field 'llPushSettings' and method 'onViewClicked'");
    target.llPushSettings = Utils.castView(view, R.id.ll_push_settings, "field 'llPushSettings'", LinearLayout.class);
    viewLlPushSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_logout, "field 'rbtnLogout' and method 'onViewClicked'");
    target.rbtnLogout = Utils.castView(view, R.id.rbtn_logout, "field 'rbtnLogout'", RadiusButton.class);
    viewRbtnLogout = view;
    // The logout button shares the same handler; the confirmation dialog is shown from there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Single use: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and then the listeners are removed through the
    // references this class kept.
    target.ctNav = null;
    target.llUserInfoManage = null;
    target.llPushSettings = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.rbtnLogout = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the activity reachable.
    viewLlUserInfoManage.setOnClickListener(null);
    viewLlUserInfoManage = null;
    viewLlPushSettings.setOnClickListener(null);
    viewLlPushSettings = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewRbtnLogout.setOnClickListener(null);
    viewRbtnLogout = null;
  }
}
