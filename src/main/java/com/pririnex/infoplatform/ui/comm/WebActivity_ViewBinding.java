/*
 * Binds WebActivity's title bar and web view container from the layout, and clears those fields
 * again on unbind.
 */
package com.pririnex.infoplatform.ui.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here with a message naming the field.
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.llWebviewParent = Utils.findRequiredViewAsType(source, R.id.ll_webview_parent, "field 'llWebviewParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.llWebviewParent = null;
  }
}
