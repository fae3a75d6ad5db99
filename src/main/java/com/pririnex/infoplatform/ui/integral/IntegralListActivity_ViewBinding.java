/*
 * Binds the title bar and recycler view of IntegralListActivity by id and releases them on unbind.
 * When no source view is given, the activity's decor view is searched. Each lookup requires the
 * view to exist and to have the expected type.
 */
package com.pririnex.infoplatform.ui.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class IntegralListActivity_ViewBinding implements Unbinder {
  private IntegralListActivity target;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
  }
}
