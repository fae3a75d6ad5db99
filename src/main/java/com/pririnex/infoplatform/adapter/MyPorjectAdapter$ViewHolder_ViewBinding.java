/*
 * Connects a MyPorjectAdapter.ViewHolder to the views in one inflated item layout, and later
 * disconnects it. The constructor looks up each required id under the source view, casts it to the
 * field's type and stores it on the target holder. unbind releases those references. It keeps its
 * own reference to the holder, so a second unbind fails instead of running again.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;

public class MyPorjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private MyPorjectAdapter.ViewHolder target;

  /**
   * Call on the UI thread with the row's root view. Each lookup below fails with an exception
   * naming the field if the id is missing, so a layout without any of these ids cannot be bound.
   */
  @UiThread
  public MyPorjectAdapter$ViewHolder_ViewBinding(MyPorjectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
    target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'tvProjectMoney'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rbtnCancelRelease = Utils.findRequiredViewAsType(source, R.id.rbtn_cancel_release, "field 'rbtnCancelRelease'", RadiusButton.class);
    target.rbtnEdit = Utils.findRequiredViewAsType(source, R.id.rbtn_edit, "field 'rbtnEdit'", RadiusButton.class);
    target.rbtnDelete = Utils.findRequiredViewAsType(source, R.id.rbtn_delete, "field 'rbtnDelete'", RadiusButton.class);
    target.rbtnFinish = Utils.findRequiredViewAsType(source, R.id.rbtn_finish, "field 'rbtnFinish'", RadiusButton.class);
    target.rbtnClose = Utils.findRequiredViewAsType(source, R.id.rbtn_close, "field 'rbtnClose'", RadiusButton.class);
    // The divider is only ever shown or hidden, so it is bound as a plain View with no cast.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPorjectAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding counts as released even if a
    // later step fails.
    this.target = null;

    target.tvStatus = null;
    target.tvStatusReason = null;
    target.tvProjectMoney = null;
    target.tvProvince = null;
    target.tvContent = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.rbtnCancelRelease = null;
    target.rbtnEdit = null;
    target.rbtnDelete = null;
    target.rbtnFinish = null;
    target.rbtnClose = null;
    target.vDivider = null;
  }
}
