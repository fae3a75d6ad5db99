/*
 * Connects an AudioDetailsActivity.HeaderView to the views of an inflated header layout. The
 * constructor looks up each view by id and stores it in the holder's package-visible fields. It
 * also routes clicks on seven of those views to the holder's single onViewClicked through
 * debouncing listeners. Those seven views are also kept in this object's own fields, because
 * unbind must reach them to detach the listeners after it has nulled the holder's fields. A
 * binding is made once in the constructor, and unbind undoes it and may run only once.
 */
package com.pririnex.infoplatform.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RadiusImageView;
import com.pririnex.infoplatform.widget.RoundImageView;

public class AudioDetailsActivity$HeaderView_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AudioDetailsActivity.HeaderView target;

  /**
   * Views that carry a click listener are held here, apart from the target's fields, so unbind can
   * still clear their listeners after it has cut the link to target. The same applies to the six
   * fields below.
   */
  private View ivIconClickView;

  private View rlPlayClickView;

  private View ivFastBackClickView;

  private View ivFastForwardClickView;

  private View rbtnConsumeIntegralClickView;

  private View ivFabulousClickView;

  private View tvFabulousClickView;

  /**
   * Binding stops at the first missing id with an exception whose message uses the given
   * description string. castView also checks that the found view has the expected class, so a
   * layout with a wrong widget type fails here rather than at first use.
   */
  @UiThread
  public AudioDetailsActivity$HeaderView_ViewBinding(AudioDetailsActivity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and serves both the field and the click listener, which is why
    // the description names both a field and a method.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    ivIconClickView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks. All seven listeners
    // forward to the same target.onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBaseBg = Utils.findRequiredViewAsType(source, R.id.iv_base_bg, "field 'ivBaseBg'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    rlPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fast_back, "field 'ivFastBack' and method 'onViewClicked'");
    target.ivFastBack = Utils.castView(view, R.id.iv_fast_back, "field 'ivFastBack'", ImageView.class);
    ivFastBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fast_forward, "field 'ivFastForward' and method 'onViewClicked'");
    target.ivFastForward = Utils.castView(view, R.id.iv_fast_forward, "field 'ivFastForward'", ImageView.class);
    ivFastForwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_consume_integral, "field 'rbtnConsumeIntegral' and method 'onViewClicked'");
    target.rbtnConsumeIntegral = Utils.castView(view, R.id.rbtn_consume_integral, "field 'rbtnConsumeIntegral'", RadiusButton.class);
    rbtnConsumeIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tvSeeCount'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fabulous, "field 'ivFabulous' and method 'onViewClicked'");
    target.ivFabulous = Utils.castView(view, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    ivFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabulous, "field 'tvFabulous' and method 'onViewClicked'");
    target.tvFabulous = Utils.castView(view, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    tvFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvComm = Utils.findRequiredViewAsType(source, R.id.tv_comm, "field 'tvComm'", TextView.class);
    target.rbtnAuthentication = Utils.findRequiredViewAsType(source, R.id.rbtn_authentication, "field 'rbtnAuthentication'", RadiusButton.class);
  }

  /**
   * Nulls this.target before touching anything else, so a repeated call fails at the check instead
   * of dereferencing cleared fields. It then clears the holder's view fields so the holder keeps
   * no views alive. Last, it removes the seven listeners, whose anonymous classes capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioDetailsActivity.HeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivBaseBg = null;
    target.ivImg = null;
    target.rlPlay = null;
    target.ivPlay = null;
    target.ivFastBack = null;
    target.ivFastForward = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.rbtnConsumeIntegral = null;
    target.tvSeeCount = null;
    target.tvUserName = null;
    target.ivFabulous = null;
    target.tvFabulous = null;
    target.tvComm = null;
    target.rbtnAuthentication = null;

    // Detaching matters because a view can outlive this binding. Without it, a click after unbind
    // would still reach target.onViewClicked.
    ivIconClickView.setOnClickListener(null);
    ivIconClickView = null;
    rlPlayClickView.setOnClickListener(null);
    rlPlayClickView = null;
    ivFastBackClickView.setOnClickListener(null);
    ivFastBackClickView = null;
    ivFastForwardClickView.setOnClickListener(null);
    ivFastForwardClickView = null;
    rbtnConsumeIntegralClickView.setOnClickListener(null);
    rbtnConsumeIntegralClickView = null;
    ivFabulousClickView.setOnClickListener(null);
    ivFabulousClickView = null;
    tvFabulousClickView.setOnClickListener(null);
    tvFabulousClickView = null;
  }
}
