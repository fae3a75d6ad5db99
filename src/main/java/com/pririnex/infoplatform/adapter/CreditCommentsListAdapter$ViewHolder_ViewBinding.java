/*
 * Connects the title, rating bar, date and content views of a credit-comment row to
 * CreditCommentsListAdapter.ViewHolder, and clears them again on unbind. unbind may run only once
 * after construction.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class CreditCommentsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CreditCommentsListAdapter.ViewHolder target;

    @UiThread
    public CreditCommentsListAdapter$ViewHolder_ViewBinding(CreditCommentsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view is
        // not of the expected class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rbComments = Utils.findRequiredViewAsType(source, R.id.rb_comments, "field 'rbComments'", RatingBar.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditCommentsListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind fails at the null check instead of running again.
        this.target = null;

        target.tvTitle = null;
        target.rbComments = null;
        target.tvDateTime = null;
        target.tvContent = null;
    }
}
