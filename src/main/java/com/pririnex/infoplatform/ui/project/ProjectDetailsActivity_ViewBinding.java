/*
 * Connects ProjectDetailsActivity's fields to its layout: the title bar, the recycler list, the
 * comment input row and the parts of the empty-state panel. Only the send icon gets a click
 * listener, and it calls the activity's onViewClicked with no arguments. Every lookup is required,
 * so the layout must contain each id with the matching view type. unbind clears every bound field
 * and the send listener, and it can succeed only once.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  /**
   * Kept only so that unbind can remove the send listener.
   */
  private View sendView;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // vDivider is bound as a plain View with no cast, so a view of any type with that id is
    // accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    sendView = view;
    // The debouncing listener ignores further taps on send until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    // The empty-state icon, message, reload button and containers are all required, so the layout
    // must include them even when the list has data.
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.emptyRlLayout = Utils.findRequiredViewAsType(source, R.id.empty_rl_layout, "field 'emptyRlLayout'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
    target.vDivider = null;
    target.edtComment = null;
    target.ivSend = null;
    target.rlComment = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.btnReload = null;
    target.emptyRlLayout = null;
    target.llEmpty = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
