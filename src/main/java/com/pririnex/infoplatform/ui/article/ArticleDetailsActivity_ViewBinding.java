/*
 * Finds ArticleDetailsActivity's title bar, list, comment box and empty-state views by id under a
 * root view and stores them on the activity's fields. It also hooks the comment icon, the
 * collection selector image, the forward icon and the send button to target.onViewClicked through
 * debouncing listeners. Because all four share one handler, onViewClicked has to tell them apart
 * by the view it receives. The four clicked views are kept here so that unbind(), callable once,
 * can detach their listeners after clearing the fields.
 */
package com.pririnex.infoplatform.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.SelectorImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null here to reject a second call.
   */
  private ArticleDetailsActivity target;

  private View ivCommClickView;

  private View sIvFabulousClickView;

  private View ivForwardClickView;

  private View btnMsgSendClickView;

  @UiThread
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    // Binds against the decor view, so the content layout must be in place before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is absent or the view cannot be
    // cast to the listed type.
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_comm, "field 'ivComm' and method 'onViewClicked'");
    target.ivComm = Utils.castView(view, R.id.iv_comm, "field 'ivComm'", ImageView.class);
    ivCommClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field sIvFabulous reads from R.id.siv_collection, so that layout id must stay in place
    // and remain a SelectorImageView.
    view = Utils.findRequiredView(source, R.id.siv_collection, "field 'sIvFabulous' and method 'onViewClicked'");
    target.sIvFabulous = Utils.castView(view, R.id.siv_collection, "field 'sIvFabulous'", SelectorImageView.class);
    sIvFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
    target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    ivForwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg_send, "field 'btnMsgSend' and method 'onViewClicked'");
    // btnMsgSend is cast to ImageView, so the layout's btn_msg_send must be an ImageView or a
    // subclass of it for binding to succeed.
    target.btnMsgSend = Utils.castView(view, R.id.btn_msg_send, "field 'btnMsgSend'", ImageView.class);
    btnMsgSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlBtnComment = Utils.findRequiredViewAsType(source, R.id.rl_btn_comm, "field 'rlBtnComment'", RelativeLayout.class);
    target.rbtnCommCount = Utils.findRequiredViewAsType(source, R.id.rbtn_comm_count, "field 'rbtnCommCount'", RadiusButton.class);
    target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
    target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // A second unbind() throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.mRecyclerView = null;
    target.ivComm = null;
    target.sIvFabulous = null;
    target.ivForward = null;
    target.mainLayout = null;
    target.edtComment = null;
    target.btnMsgSend = null;
    target.rlComment = null;
    target.rlBtnComment = null;
    target.rbtnCommCount = null;
    target.emptyIvIcon = null;
    target.emptyTvMsg = null;
    target.llEmpty = null;

    // Detaching the listeners releases their captured reference to the activity; the constructor
    // sets all four click views before returning, so none of them is null here.
    ivCommClickView.setOnClickListener(null);
    ivCommClickView = null;
    sIvFabulousClickView.setOnClickListener(null);
    sIvFabulousClickView = null;
    ivForwardClickView.setOnClickListener(null);
    ivForwardClickView = null;
    btnMsgSendClickView.setOnClickListener(null);
    btnMsgSendClickView = null;
  }
}
