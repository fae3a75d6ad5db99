/*
 * Looks up the seven views of a MyArticleAdapter.ViewHolder in a row's root view by id and stores
 * them in the holder's fields. The unbind method later drops all seven references and marks the
 * binding as cleared.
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

public class MyArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyArticleAdapter.ViewHolder target;

  @UiThread
  public MyArticleAdapter$ViewHolder_ViewBinding(MyArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so the row
    // layout must contain all seven ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
    target.rbtnEdit = Utils.findRequiredViewAsType(source, R.id.rbtn_edit, "field 'rbtnEdit'", RadiusButton.class);
    target.rbtnDelete = Utils.findRequiredViewAsType(source, R.id.rbtn_delete, "field 'rbtnDelete'", RadiusButton.class);
    target.rbtnReply = Utils.findRequiredViewAsType(source, R.id.rbtn_reply, "field 'rbtnReply'", RadiusButton.class);
    target.rbtnReplyCancel = Utils.findRequiredViewAsType(source, R.id.rbtn_reply_cancel, "field 'rbtnReplyCancel'", RadiusButton.class);
  }

  /**
   * Overrides must call this method so the holder's fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyArticleAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvStatusReason = null;
    target.rbtnEdit = null;
    target.rbtnDelete = null;
    target.rbtnReply = null;
    target.rbtnReplyCancel = null;
  }
}
