/*
 * Connects MessageNoticeActivity to its layout by finding the title bar and list in the source
 * view and storing them in the activity's fields. unbind clears both fields and may run only once
 * per binding.
 */
package com.pririnex.infoplatform.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    // Without a source view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeActivity target = this.target;
    // Calling unbind twice fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
  }
}
