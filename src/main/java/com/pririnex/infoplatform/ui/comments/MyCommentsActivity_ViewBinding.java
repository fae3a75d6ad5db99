/*
 * Binds the title bar and recycler view of MyCommentsActivity by id and clears them on unbind. The
 * single-argument constructor searches the activity's decor view. findRequiredViewAsType looks up
 * each view and checks that it has the expected type.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MyCommentsActivity_ViewBinding implements Unbinder {
  private MyCommentsActivity target;

  @UiThread
  public MyCommentsActivity_ViewBinding(MyCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentsActivity_ViewBinding(MyCommentsActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
  }
}
