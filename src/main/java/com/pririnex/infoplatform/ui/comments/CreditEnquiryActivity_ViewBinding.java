/*
 * Connects CreditEnquiryActivity's fields to the views found by id in its layout, and routes the
 * back and search clicks to onViewClicked. Both constructors are meant for the UI thread; the
 * single-argument one searches from the window's decor view. unbind reverses the work: it nulls
 * the fields, detaches the click listeners, and may be called only once.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CreditEnquiryActivity_ViewBinding implements Unbinder {
  private CreditEnquiryActivity target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View ivNavLeftView;

  private View btnSearchView;

  @UiThread
  public CreditEnquiryActivity_ViewBinding(CreditEnquiryActivity target) {
    // The window's decor view is the root of the whole window, so any id in the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditEnquiryActivity_ViewBinding(final CreditEnquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The descriptive string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
    target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    ivNavLeftView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home_search, "field 'tabLayout'", MagicIndicator.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_search, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditEnquiryActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.cetSearch = null;
    target.btnSearch = null;
    target.mRecyclerView = null;
    target.rlHistorySearch = null;
    target.tabLayout = null;
    target.llTabs = null;
    target.viewPager = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    ivNavLeftView.setOnClickListener(null);
    ivNavLeftView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
