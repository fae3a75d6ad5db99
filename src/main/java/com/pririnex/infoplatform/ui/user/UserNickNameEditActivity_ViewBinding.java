/*
 * Wires the nickname edit screen's views into its activity. The constructor looks up the nickname
 * text field and the confirm button by id and stores them in the activity's fields. Clicks on the
 * confirm button are debounced and then call onViewClicked. unbind undoes this once: it nulls the
 * fields and detaches the listener, and a second call throws.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.RadiusButton;

public class UserNickNameEditActivity_ViewBinding implements Unbinder {
  private UserNickNameEditActivity target;

  /**
   * Holds the confirm button so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View rbtnConfirmEditView;

  @UiThread
  public UserNickNameEditActivity_ViewBinding(UserNickNameEditActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNickNameEditActivity_ViewBinding(final UserNickNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
    // A missing id throws at once, with a message that names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.rbtn_confirm_edit, "field 'rbtnConfirmEdit' and method 'onViewClicked'");
    target.rbtnConfirmEdit = Utils.castView(view, R.id.rbtn_confirm_edit, "field 'rbtnConfirmEdit'", RadiusButton.class);
    rbtnConfirmEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNickNameEditActivity target = this.target;
    // The target is nulled first, so any later call fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickName = null;
    target.rbtnConfirmEdit = null;

    rbtnConfirmEditView.setOnClickListener(null);
    rbtnConfirmEditView = null;
  }
}
