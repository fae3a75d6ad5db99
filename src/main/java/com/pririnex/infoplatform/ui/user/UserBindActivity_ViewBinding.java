/*
 * Binds UserBindActivity's title bar and recycler view by id, failing at once if either is missing
 * or has the wrong type, and nulls both on unbind. No click listeners are set here, because clicks
 * arrive through the title bar listener and the adapter's item callback.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class UserBindActivity_ViewBinding implements Unbinder {
  private UserBindActivity target;

  @UiThread
  public UserBindActivity_ViewBinding(UserBindActivity target) {
    // The decor view root lets the lookups reach every id in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBindActivity_ViewBinding(UserBindActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindActivity target = this.target;
    // Single use: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
  }
}
