/*
 * Assigns MemberCreditFragment's recycler view from the view found by id under the given root,
 * throwing if it is missing; unbind nulls that field and throws if called a second time.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MemberCreditFragment_ViewBinding implements Unbinder {
  private MemberCreditFragment target;

  @UiThread
  public MemberCreditFragment_ViewBinding(MemberCreditFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCreditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
