/*
 * Connects ChatActivity to its layout. The constructor finds the title bar, list, message input
 * and send button in the source view, stores them in the activity's fields, and routes send-button
 * clicks to onViewClicked. unbind reverses this and may run only once per binding. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.pririnex.infoplatform.ui.msg;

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
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View btnMsgSendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg_send, "field 'btnMsgSend' and method 'onViewClicked'");
    target.btnMsgSend = Utils.castView(view, R.id.btn_msg_send, "field 'btnMsgSend'", TextView.class);
    // The button is also kept here so unbind can still remove its listener after the activity
    // field has been set to null.
    btnMsgSendView = view;
    // Taps that follow each other too quickly are dropped by the debouncing listener before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
    target.edtMessage = null;
    target.btnMsgSend = null;

    btnMsgSendView.setOnClickListener(null);
    btnMsgSendView = null;
  }
}
