/*
 * Connects AuthenticationActivity's annotated fields to views found under a source view and routes
 * clicks on the two upload images and the submit button to its onViewClicked. The constructor must
 * run after the activity's layout is set, because each lookup is required. unbind releases the
 * views and listeners, and it can run only once.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private AuthenticationActivity target;

  /**
   * These three references are kept only so unbind can remove the click listeners it set.
   */
  private View viewIvUploadBusinessCardBg;

  private View viewIvUploadBusinessCard;

  private View viewRbtnSubmit;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // With no source given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type, instead of leaving the field null.
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.tvClickUploadBusinessCard = Utils.findRequiredViewAsType(source, R.id.tv_click_upload_business_card, "field 'tvClickUploadBusinessCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_business_card_bg, "field 'ivUploadBusinessCardBg' and method 'onViewClicked'");
    target.ivUploadBusinessCardBg = Utils.castView(view, R.id.iv_upload_business_card_bg, "field 'ivUploadBusinessCardBg'", ImageView.class);
    viewIvUploadBusinessCardBg = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one, which
    // stops double taps from starting two permission or upload flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_business_card, "field 'ivUploadBusinessCard' and method 'onViewClicked'");
    target.ivUploadBusinessCard = Utils.castView(view, R.id.iv_upload_business_card, "field 'ivUploadBusinessCard'", ImageView.class);
    viewIvUploadBusinessCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUploadBusinessCardTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_business_card_tips, "field 'tvUploadBusinessCardTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbtn_submit, "field 'rbtnSubmit' and method 'onViewClicked'");
    target.rbtnSubmit = Utils.castView(view, R.id.rbtn_submit, "field 'rbtnSubmit'", RadiusButton.class);
    viewRbtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.tvClickUploadBusinessCard = null;
    target.ivUploadBusinessCardBg = null;
    target.ivUploadBusinessCard = null;
    target.tvUploadBusinessCardTips = null;
    target.rbtnSubmit = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which capture
    // the target activity.
    viewIvUploadBusinessCardBg.setOnClickListener(null);
    viewIvUploadBusinessCardBg = null;
    viewIvUploadBusinessCard.setOnClickListener(null);
    viewIvUploadBusinessCard = null;
    viewRbtnSubmit.setOnClickListener(null);
    viewRbtnSubmit = null;
  }
}
