/*
 * Looks up MyArticleActivity's title bar and list by id under a root view and assigns them to the
 * activity's fields; unbind() nulls both and may be called only once. Neither view gets a listener
 * here, since the activity wires its own.
 */
package com.pririnex.infoplatform.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MyArticleActivity_ViewBinding implements Unbinder {
  private MyArticleActivity target;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    // Uses the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleActivity target = this.target;
    // A second unbind() throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
  }
}
