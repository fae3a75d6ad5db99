/*
 * Binds FeedbackActivity's title bar, input box, counter and submit button from the window, and
 * sends debounced submit clicks to onViewClicked(). unbind may run once: it nulls the four fields
 * and removes the submit listener, and a second call throws.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewRbtnSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view as the search root for every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.rbtn_submit, "field 'rbtnSubmit' and method 'onViewClicked'");
    target.rbtnSubmit = Utils.castView(view, R.id.rbtn_submit, "field 'rbtnSubmit'", RadiusButton.class);
    viewRbtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.edtContent = null;
    target.tvTxtCount = null;
    target.rbtnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewRbtnSubmit.setOnClickListener(null);
    viewRbtnSubmit = null;
  }
}
