/*
 * Binds CommentsAddActivity's views from the layout and wires the submit button's click to
 * onViewClicked, then undoes all of it on unbind.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class CommentsAddActivity_ViewBinding implements Unbinder {
  private CommentsAddActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View rbtnSubmitView;

  @UiThread
  public CommentsAddActivity_ViewBinding(CommentsAddActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsAddActivity_ViewBinding(final CommentsAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the view is missing or of another type.
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.edtCommentObject = Utils.findRequiredViewAsType(source, R.id.edt_comment_object, "field 'edtCommentObject'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'rbMember'", RadioButton.class);
    target.rbComments = Utils.findRequiredViewAsType(source, R.id.rb_comments, "field 'rbComments'", RatingBar.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    // The submit button is fetched as a plain View first because it needs both the typed field and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.rbtn_submit, "field 'rbtnSubmit' and method 'onViewClicked'");
    target.rbtnSubmit = Utils.castView(view, R.id.rbtn_submit, "field 'rbtnSubmit'", RadiusButton.class);
    rbtnSubmitView = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to onViewClicked. It passes the clicked view, so the id check there matches rbtn_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAddActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.edtCommentObject = null;
    target.mRecyclerView = null;
    target.rbCompany = null;
    target.rbMember = null;
    target.rbComments = null;
    target.edtContent = null;
    target.tvTxtCount = null;
    target.rbtnSubmit = null;

    // Removes the listener so the button no longer holds a reference to this binding and the
    // activity.
    rbtnSubmitView.setOnClickListener(null);
    rbtnSubmitView = null;
  }
}
