/*
 * Finds each of the seven views of a chat row in the inflated row view and stores them in the
 * matching ViewHolder fields, and unbind sets those fields back to null. The binding keeps the
 * holder until unbind, which can succeed only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.pririnex.infoplatform.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;

/**
 * Binds the views of one ChatPageAdapter row, in the form of the project's other bindings.
 */
public class ChatPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatPageAdapter.ViewHolder target;

  @UiThread
  public ChatPageAdapter$ViewHolder_ViewBinding(ChatPageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted field name goes into that failure's message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.ivOtherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_other_avatar, "field 'ivOtherAvatar'", ImageView.class);
    target.tvOtherContent = Utils.findRequiredViewAsType(source, R.id.tv_other_content, "field 'tvOtherContent'", TextView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'", ImageView.class);
    target.tvMineContent = Utils.findRequiredViewAsType(source, R.id.tv_mine_content, "field 'tvMineContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the holder and a
    // repeated unbind is caught by the check above.
    this.target = null;

    target.tvTime = null;
    target.llOther = null;
    target.ivOtherAvatar = null;
    target.tvOtherContent = null;
    target.llMine = null;
    target.ivMineAvatar = null;
    target.tvMineContent = null;
  }
}
