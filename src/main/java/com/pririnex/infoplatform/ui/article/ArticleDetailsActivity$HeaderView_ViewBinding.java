/*
 * Connects an ArticleDetailsActivity.HeaderView to the views inside a header layout and sends
 * their clicks back to it. The constructor finds each required view by id under the source view,
 * casts it to the field's type and stores it in the matching HeaderView field. Four of these views
 * (the icon, the like image, the like count and the see-more row) also get a debouncing click
 * listener that calls HeaderView.onViewClicked. Those four are also kept in this class so that
 * unbind can detach their listeners. unbind clears every bound field and listener, and a second
 * call throws.
 */
package com.pririnex.infoplatform.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class ArticleDetailsActivity$HeaderView_ViewBinding implements Unbinder {
  /**
   * The object whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ArticleDetailsActivity.HeaderView target;

  /**
   * Kept only so that unbind can remove the listener. unbind nulls the target's own view fields
   * before it reaches these.
   */
  private View iconClickView;
  private View fabulousClickView;
  private View tvFabulousClickView;
  private View seeMoreClickView;

  @UiThread
  public ArticleDetailsActivity$HeaderView_ViewBinding(final ArticleDetailsActivity.HeaderView target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing under source, findRequiredView fails and names the field and method in
    // its message. The same view is then cast to the field type and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    iconClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous click is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and this class does not keep
    // them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTimeAndPlatform = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeAndPlatform'", TextView.class);
    target.tvSeeCount = Utils.findRequiredViewAsType(source, R.id.tv_see_count, "field 'tvSeeCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvTitle'", TextView.class);
    target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'headerRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_fabulous, "field 'ivFabulous' and method 'onViewClicked'");
    target.ivFabulous = Utils.castView(view, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    fabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabulous, "field 'tvFabulous' and method 'onViewClicked'");
    target.tvFabulous = Utils.castView(view, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    tvFabulousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComm = Utils.findRequiredViewAsType(source, R.id.tv_comm, "field 'tvComm'", TextView.class);
    target.rbtnAuthentication = Utils.findRequiredViewAsType(source, R.id.rbtn_authentication, "field 'rbtnAuthentication'", RadiusButton.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore' and method 'onViewClicked'");
    target.llSeeMore = Utils.castView(view, R.id.ll_see_more, "field 'llSeeMore'", LinearLayout.class);
    seeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsActivity.HeaderView target = this.target;
    // The target is read into a local and the field is nulled first, so the binding counts as used
    // up before any HeaderView field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvUserName = null;
    target.tvTimeAndPlatform = null;
    target.tvSeeCount = null;
    target.tvTitle = null;
    target.headerRecyclerView = null;
    target.ivFabulous = null;
    target.tvFabulous = null;
    target.tvComm = null;
    target.rbtnAuthentication = null;
    target.llSeeMore = null;
    target.tvIntegral = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners keep a reference to the target.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    fabulousClickView.setOnClickListener(null);
    fabulousClickView = null;
    tvFabulousClickView.setOnClickListener(null);
    tvFabulousClickView = null;
    seeMoreClickView.setOnClickListener(null);
    seeMoreClickView = null;
  }
}
