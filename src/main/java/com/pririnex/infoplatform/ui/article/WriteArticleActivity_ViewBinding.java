/*
 * Wires WriteArticleActivity's layout into its fields and sends clicks on six image buttons to the
 * activity's one onViewClicked handler, then reverses both on unbind. The two-argument constructor
 * looks up each required view under source and casts it into the matching target field. For each
 * clickable view it also keeps a private reference, so unbind can still reach that view after the
 * target's fields are nulled. Construction needs the views already inflated, because a required
 * view that is absent makes the lookup throw, and unbind works only once.
 */
package com.pririnex.infoplatform.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RichEditText.RichEditText;

public class WriteArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private WriteArticleActivity target;

  /**
   * Each ...ClickView field holds the same view as the matching target field, so its listener can
   * be removed even after the target field is cleared.
   */
  private View btnImgClickView;

  private View btnFontBoldClickView;

  private View btnFontItalicClickView;

  private View btnFontUnderLineClickView;

  private View btnFontLinkClickView;

  private View btnSaveClickView;

  @UiThread
  public WriteArticleActivity_ViewBinding(WriteArticleActivity target) {
    // Searches from the window's decor view, which contains the whole content layout, so this
    // constructor works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteArticleActivity_ViewBinding(final WriteArticleActivity target, View source) {
    this.target = target;

    View view;
    target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.redtContent = Utils.findRequiredViewAsType(source, R.id.redt_content, "field 'redtContent'", RichEditText.class);
    // Fetched untyped first because the one view serves both the field and the listener; the
    // description string only appears in the exception raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'btnImg' and method 'onViewClicked'");
    target.btnImg = Utils.castView(view, R.id.btn_img, "field 'btnImg'", ImageView.class);
    btnImgClickView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the next main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_bold, "field 'btnFontBold' and method 'onViewClicked'");
    target.btnFontBold = Utils.castView(view, R.id.btn_font_bold, "field 'btnFontBold'", ImageView.class);
    btnFontBoldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_italic, "field 'btnFontItalic' and method 'onViewClicked'");
    target.btnFontItalic = Utils.castView(view, R.id.btn_font_italic, "field 'btnFontItalic'", ImageView.class);
    btnFontItalicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_underline, "field 'btnFontUnderLine' and method 'onViewClicked'");
    target.btnFontUnderLine = Utils.castView(view, R.id.btn_font_underline, "field 'btnFontUnderLine'", ImageView.class);
    btnFontUnderLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_link, "field 'btnFontLink' and method 'onViewClicked'");
    target.btnFontLink = Utils.castView(view, R.id.btn_font_link, "field 'btnFontLink'", ImageView.class);
    btnFontLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
    btnSaveClickView = view;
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
    WriteArticleActivity target = this.target;
    // A second call fails fast here instead of dereferencing the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctNav = null;
    target.edtTitle = null;
    target.redtContent = null;
    target.btnImg = null;
    target.btnFontBold = null;
    target.btnFontItalic = null;
    target.btnFontUnderLine = null;
    target.btnFontLink = null;
    target.btnSave = null;

    // Detaching through the saved views drops the anonymous listeners, each of which holds the
    // activity, so the views no longer keep it reachable.
    btnImgClickView.setOnClickListener(null);
    btnImgClickView = null;
    btnFontBoldClickView.setOnClickListener(null);
    btnFontBoldClickView = null;
    btnFontItalicClickView.setOnClickListener(null);
    btnFontItalicClickView = null;
    btnFontUnderLineClickView.setOnClickListener(null);
    btnFontUnderLineClickView = null;
    btnFontLinkClickView.setOnClickListener(null);
    btnFontLinkClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
