/*
 * Connects the header layout's views to the fields of a VideoDetailsActivity.HeaderView and sends
 * clicks on three of them to its onViewClicked. The constructor looks up each view in source by ID
 * and fails at once if one is missing or has the wrong type. It keeps the three clickable views so
 * that unbind can later detach their listeners. unbind may run only once: it clears the target's
 * fields, removes the listeners and drops its own references.
 */
package com.pririnex.infoplatform.ui.news;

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

public class VideoDetailsActivity$HeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already cleared.
   */
  private VideoDetailsActivity.HeaderView target;

  /**
   * These three are kept only so that unbind can remove the click listeners this constructor
   * installs.
   */
  private View ivIconView;
  private View ivFabulousView;
  private View tvFabulousView;

  @UiThread
  public VideoDetailsActivity$HeaderView_ViewBinding(final VideoDetailsActivity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    // The one view object is both cast into the field and kept in ivIconView. All three clickable
    // views call the same onViewClicked, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    ivIconView = view;
    // ButterKnife's debouncing listener drops fast repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tvSeeCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fabulous, "field 'ivFabulous' and method 'onViewClicked'");
    target.ivFabulous = Utils.castView(view, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    ivFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabulous, "field 'tvFabulous' and method 'onViewClicked'");
    target.tvFabulous = Utils.castView(view, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    tvFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComm = Utils.findRequiredViewAsType(source, R.id.tv_comm, "field 'tvComm'", TextView.class);
    target.rbtnAuthentication = Utils.findRequiredViewAsType(source, R.id.rbtn_authentication, "field 'rbtnAuthentication'", RadiusButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity.HeaderView target = this.target;
    // A second unbind throws here instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTime = null;
    target.tvSeeCount = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.ivFabulous = null;
    target.tvFabulous = null;
    target.tvComm = null;
    target.rbtnAuthentication = null;

    // Each anonymous listener captures the target, so leaving the listeners in place would keep
    // the target reachable from the views.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    ivFabulousView.setOnClickListener(null);
    ivFabulousView = null;
    tvFabulousView.setOnClickListener(null);
    tvFabulousView = null;
  }
}
