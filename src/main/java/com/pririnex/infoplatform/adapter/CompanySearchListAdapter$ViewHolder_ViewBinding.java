/*
 * Connects the company-name text and the divider of a search-result row to
 * CompanySearchListAdapter.ViewHolder, and clears them on unbind, which may run only once.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class CompanySearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CompanySearchListAdapter.ViewHolder target;

    @UiThread
    public CompanySearchListAdapter$ViewHolder_ViewBinding(CompanySearchListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a TextView; the divider lookup below
        // checks only that the view exists, since the holder keeps it as a plain View.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanySearchListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind throws at the check above.
        this.target = null;

        target.tvCompanyName = null;
        target.vDivider = null;
    }
}
