/*
 * Connects RecordActivity's four view fields to the views with matching ids in its layout, and
 * nulls them again on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails at once, with the quoted field name in the error message. No click listeners are set here,
 * because title bar clicks are wired by the activity itself.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The window's decor view is used as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tabLayout'", MagicIndicator.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // unbind can run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the single-use check above holds even if a later
    // step fails.
    this.target = null;

    target.ctNav = null;
    target.tabLayout = null;
    target.llTabs = null;
    target.viewPager = null;
  }
}
