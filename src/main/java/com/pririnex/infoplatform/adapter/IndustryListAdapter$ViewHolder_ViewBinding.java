/*
 * Fills the three view fields of an IndustryListAdapter.ViewHolder from one row and clears them
 * again on unbind. The lookups are required, so a row missing tv_company_name, tv_company_code or
 * v_divider fails at binding. unbind throws if it is called a second time.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class IndustryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndustryListAdapter.ViewHolder target;

  @UiThread
  public IndustryListAdapter$ViewHolder_ViewBinding(IndustryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tvCompanyCode'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryListAdapter.ViewHolder target = this.target;
    // Nulling the target field before clearing is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvCompanyCode = null;
    target.vDivider = null;
  }
}
