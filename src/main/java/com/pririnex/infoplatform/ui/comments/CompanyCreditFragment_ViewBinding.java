/*
 * Binds the credit fragment's list, its two risk buttons and their container from a given root
 * view, sends both button clicks to the fragment's onClick, and releases everything on unbind.
 * There is only a constructor taking an explicit source view, because the fragment's views sit
 * under its own inflated root. Unbind may run once.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class CompanyCreditFragment_ViewBinding implements Unbinder {
  private CompanyCreditFragment target;

  private View rbtnRiskWarningView;

  private View rbtnRiskAssessmentView;

  @UiThread
  public CompanyCreditFragment_ViewBinding(final CompanyCreditFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_risk_warning, "field 'rbtnRiskWarning' and method 'onClick'");
    target.rbtnRiskWarning = Utils.castView(view, R.id.rbtn_risk_warning, "field 'rbtnRiskWarning'", RadiusButton.class);
    rbtnRiskWarningView = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_risk_assessment, "field 'rbtnRiskAssessment' and method 'onClick'");
    target.rbtnRiskAssessment = Utils.castView(view, R.id.rbtn_risk_assessment, "field 'rbtnRiskAssessment'", RadiusButton.class);
    rbtnRiskAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCreditFragment target = this.target;
    // Throws on a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rbtnRiskWarning = null;
    target.rbtnRiskAssessment = null;
    target.llBottomBtn = null;

    // Detaches the listeners so the anonymous classes holding the fragment are released.
    rbtnRiskWarningView.setOnClickListener(null);
    rbtnRiskWarningView = null;
    rbtnRiskAssessmentView.setOnClickListener(null);
    rbtnRiskAssessmentView = null;
  }
}
