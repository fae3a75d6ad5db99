/*
 * Wires BindPhoneActivity's fields to the views of its window with ButterKnife helpers, and sends
 * clicks on the get-code and finish buttons to the activity. One of the two constructors must run
 * before unbind. unbind may run only once: it nulls the activity's view fields and detaches both
 * listeners, so the views stop calling into the activity.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewBtnGetCode;

  private View viewRbtnFinish;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so each id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetValidateCode = Utils.findRequiredViewAsType(source, R.id.cet_valide_code, "field 'cetValidateCode'", ClearEditText.class);
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownButton.class);
    viewBtnGetCode = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler and pass the clicked view, so the activity has to tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_finish, "field 'rbtnFinish' and method 'onViewClicked'");
    target.rbtnFinish = Utils.castView(view, R.id.rbtn_finish, "field 'rbtnFinish'", RadiusButton.class);
    viewRbtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtnFinishDisable = Utils.findRequiredViewAsType(source, R.id.rbtn_finish_disabled, "field 'rbtnFinishDisable'", RadiusButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call fails here before it reaches the listener views, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.cetPhone = null;
    target.cetValidateCode = null;
    target.btnGetCode = null;
    target.rbtnFinish = null;
    target.rbtnFinishDisable = null;

    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewRbtnFinish.setOnClickListener(null);
    viewRbtnFinish = null;
  }
}
