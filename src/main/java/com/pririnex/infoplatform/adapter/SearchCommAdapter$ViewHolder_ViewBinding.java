/*
 * Binds and releases the views of a SearchCommAdapter row. The constructor finds the title
 * TextView and the divider under the source view; a missing id throws. unbind clears both
 * references and rejects a second call.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

public class SearchCommAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCommAdapter.ViewHolder target;

  /**
   * Needs the row root as the source; the lookups search under it.
   */
  @UiThread
  public SearchCommAdapter$ViewHolder_ViewBinding(SearchCommAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommAdapter.ViewHolder target = this.target;
    // Thrown on a repeated unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vDivider = null;
  }
}
