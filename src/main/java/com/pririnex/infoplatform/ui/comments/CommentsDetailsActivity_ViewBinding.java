/*
 * Binds the comment details activity's views to its fields and sends clicks on the two risk
 * buttons to the activity's onClick, then undoes all of it on unbind. The constructor must run
 * after the activity's layout is set, because every lookup by id is required and fails if its view
 * is absent. The two button views are kept here only so unbind can detach their listeners. Unbind
 * may run once; a second call throws.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class CommentsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommentsDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener; the typed field on the activity is cleared
   * separately.
   */
  private View rbtnRiskWarningView;

  private View rbtnRiskAssessmentView;

  @UiThread
  public CommentsDetailsActivity_ViewBinding(CommentsDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsDetailsActivity_ViewBinding(final CommentsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.tvCommObject = Utils.findRequiredViewAsType(source, R.id.tv_comm_object, "field 'tvCommObject'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rbtn_risk_warning, "field 'rbtnRiskWarning' and method 'onClick'");
    target.rbtnRiskWarning = Utils.castView(view, R.id.rbtn_risk_warning, "field 'rbtnRiskWarning'", RadiusButton.class);
    rbtnRiskWarningView = view;
    // The debouncing listener keeps a burst of quick taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_risk_assessment, "field 'rbtnRiskAssessment' and method 'onClick'");
    target.rbtnRiskAssessment = Utils.castView(view, R.id.rbtn_risk_assessment, "field 'rbtnRiskAssessment'", RadiusButton.class);
    rbtnRiskAssessmentView = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsDetailsActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.tvCommObject = null;
    target.tvCommentsCount = null;
    target.tvStar = null;
    target.mRecyclerView = null;
    target.llStar = null;
    target.rbtnRiskWarning = null;
    target.rbtnRiskAssessment = null;
    target.llBottom = null;

    // Removing the listeners drops the anonymous classes that still hold the activity through the
    // retained button views.
    rbtnRiskWarningView.setOnClickListener(null);
    rbtnRiskWarningView = null;
    rbtnRiskAssessmentView.setOnClickListener(null);
    rbtnRiskAssessmentView = null;
  }
}
