/*
 * Connects a NewsAdapter.ViewHolder to the views in one news-row layout. The constructor finds
 * every required id under the source view, casts each to the field's type and stores it on the
 * holder. unbind later nulls all of those references, and it refuses to run twice. The holder is
 * shared only through the target field, which also serves as the "still bound" flag.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private NewsAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Any missing id aborts binding with an exception that names the
   * absent field.
   */
  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The mask and the video icon are separate views; the adapter shows both only for video items.
    target.ivImgMask = Utils.findRequiredViewAsType(source, R.id.iv_img_mask, "field 'ivImgMask'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    target.rbtnFree = Utils.findRequiredViewAsType(source, R.id.rbtn_free, "field 'rbtnFree'", RadiusButton.class);
    target.rbtnIntegral = Utils.findRequiredViewAsType(source, R.id.rbtn_integral, "field 'rbtnIntegral'", RadiusButton.class);
    // The button container and the time/likes row are bound even though the adapter does not
    // change them.
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.rlTimeFabulous = Utils.findRequiredViewAsType(source, R.id.rl_time_fabulous, "field 'rlTimeFabulous'", RelativeLayout.class);
    // Bound without a cast because only its visibility changes.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  /**
   * Overrides must call super so the holder's references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // Detects a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first keeps a repeated call from touching the holder again.
    this.target = null;

    target.ivImg = null;
    target.ivImgMask = null;
    target.ivVideo = null;
    target.ivAudio = null;
    target.tvTitle = null;
    target.tvDateTime = null;
    target.ivFabulous = null;
    target.tvFabulous = null;
    target.rbtnFree = null;
    target.rbtnIntegral = null;
    target.llRightBtn = null;
    target.rlTimeFabulous = null;
    target.vDivider = null;
  }
}
