/*
 * Fills the four view fields of a MessageNoticeAdapter.ViewHolder from a row's root view by id,
 * and implements ButterKnife's Unbinder so a single later unbind call drops those references.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class MessageNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; unbind sets it to null, which also marks the bindings as cleared.
   */
  private MessageNoticeAdapter.ViewHolder target;

  @UiThread
  public MessageNoticeAdapter$ViewHolder_ViewBinding(MessageNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted field name goes into that error.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDateTime'", TextView.class);
    target.ivMsgNewFlag = Utils.findRequiredViewAsType(source, R.id.iv_msg_new_flag, "field 'ivMsgNewFlag'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.ivMsgNewFlag = null;
    target.tvMessage = null;
    target.vDivider = null;
  }
}
