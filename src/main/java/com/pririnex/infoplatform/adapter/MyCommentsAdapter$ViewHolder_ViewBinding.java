/*
 * Binds the eight view fields of a MyCommentsAdapter.ViewHolder from a row's root view by id. It
 * implements Unbinder so that unbind can null those fields once and mark the holder as released.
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

public class MyCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private MyCommentsAdapter.ViewHolder target;

  @UiThread
  public MyCommentsAdapter$ViewHolder_ViewBinding(MyCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view has the wrong class, and names
    // the field in the message. The divider at the end is looked up as a plain View with no class
    // check.
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tvObject'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
    target.rbtnCommentEdit = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_edit, "field 'rbtnCommentEdit'", RadiusButton.class);
    target.rbtnCommentDelete = Utils.findRequiredViewAsType(source, R.id.rbtn_comment_delete, "field 'rbtnCommentDelete'", RadiusButton.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    this.target = null;

    target.tvObject = null;
    target.tvScore = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.tvStatusReason = null;
    target.rbtnCommentEdit = null;
    target.rbtnCommentDelete = null;
    target.vDivider = null;
  }
}
