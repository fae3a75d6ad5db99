/*
 * Wires ValidPhoneActivity's views: the title bar, section text, code input, get-code button and
 * next-step button. Both buttons get debounced listeners that call the same onViewClicked(View)
 * and pass along the clicked view, so the activity tells them apart by id. unbind nulls every
 * field, removes both listeners, and throws if it is called a second time.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class ValidPhoneActivity_ViewBinding implements Unbinder {
  private ValidPhoneActivity target;

  /**
   * Kept so unbind can detach the get-code listener after the activity field is nulled.
   */
  private View viewBtnGetCode;

  /**
   * Same role for the next-step button.
   */
  private View viewRbtnNextStep;

  @UiThread
  public ValidPhoneActivity_ViewBinding(ValidPhoneActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidPhoneActivity_ViewBinding(final ValidPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.cetValidateCode = Utils.findRequiredViewAsType(source, R.id.cet_valide_code, "field 'cetValidateCode'", ClearEditText.class);
    // The lookup throws if the id is missing, naming the field and handler in its message.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownButton.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view on lets the activity's single handler switch on the button id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_next_step, "field 'rbtnNextStep' and method 'onViewClicked'");
    target.rbtnNextStep = Utils.castView(view, R.id.rbtn_next_step, "field 'rbtnNextStep'", RadiusButton.class);
    viewRbtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidPhoneActivity target = this.target;
    // Guards against a double unbind, which would otherwise call methods on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.tvSection = null;
    target.cetValidateCode = null;
    target.btnGetCode = null;
    target.rbtnNextStep = null;

    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewRbtnNextStep.setOnClickListener(null);
    viewRbtnNextStep = null;
  }
}
