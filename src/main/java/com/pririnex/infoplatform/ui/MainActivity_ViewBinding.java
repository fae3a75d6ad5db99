/*
 * Looks up each of MainActivity's view fields by resource id under a root view, casts it to the
 * field's type and stores it on the activity. It also attaches click listeners to the
 * personal-center icon, both search texts and the message icon. All four listeners forward to the
 * same target.onViewClicked, so that method has to branch on the view it receives. The binding
 * keeps the activity and the four clicked views so that unbind(), which may run once, can clear
 * the fields and detach the listeners.
 */
package com.pririnex.infoplatform.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ObservableScrollView;
import com.pririnex.infoplatform.widget.SuperBanner.CircleIndicator;
import com.pririnex.infoplatform.widget.SuperBanner.LoopViewPager;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here is how a second unbind() is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind() can remove this view's listener; the next three fields follow the same
   * pattern.
   */
  private View ivPersonalcenterClickView;

  private View tvSearchClickView;

  private View tvBannerSearchClickView;

  private View ivMessageClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // the layout or the view has another type, so removing one of these ids breaks the screen when
    // it binds.
    target.mLooperViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mLooperViewPager'", LoopViewPager.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.rlTopContent = Utils.findRequiredViewAsType(source, R.id.rl_top_content, "field 'rlTopContent'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // For clickable fields the view is found once as a plain View and then cast for the field;
    // that same instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.iv_personalcenter, "field 'ivPersonalcenter' and method 'onViewClicked'");
    target.ivPersonalcenter = Utils.castView(view, R.id.iv_personalcenter, "field 'ivPersonalcenter'", ImageView.class);
    ivPersonalcenterClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banner_search, "field 'tvBannerSearch' and method 'onViewClicked'");
    target.tvBannerSearch = Utils.castView(view, R.id.tv_banner_search, "field 'tvBannerSearch'", TextView.class);
    tvBannerSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'ivNewMsg'", ImageView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail here
    // instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity no longer holds these views, and code that reads them later sees
    // null.
    target.mLooperViewPager = null;
    target.mObservableScrollView = null;
    target.rlTopContent = null;
    target.indicator = null;
    target.navView = null;
    target.drawerLayout = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.mRecyclerView = null;
    target.ivPersonalcenter = null;
    target.tvSearch = null;
    target.tvBannerSearch = null;
    target.ivMessage = null;
    target.ivNewMsg = null;
    target.rlTitlebar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    ivPersonalcenterClickView.setOnClickListener(null);
    ivPersonalcenterClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvBannerSearchClickView.setOnClickListener(null);
    tvBannerSearchClickView = null;
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
  }
}
