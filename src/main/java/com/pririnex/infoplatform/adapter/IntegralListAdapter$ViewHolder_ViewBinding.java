/*
 * Fills the three text fields of an IntegralListAdapter.ViewHolder from one row and clears them on
 * unbind. Each lookup is required and typed as TextView, so a missing or differently typed
 * tv_title, tv_date_time or tv_integral fails at binding. unbind may run only once.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class IntegralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralListAdapter.ViewHolder target;

  @UiThread
  public IntegralListAdapter$ViewHolder_ViewBinding(IntegralListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target field before clearing is what makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.tvDateTime = null;
    target.tvIntegral = null;
  }
}
