/*
 * Connects a LoginActivity to its layout. The constructor finds fourteen views under a root view
 * and assigns each to a field of the activity. Clicks on five of them are sent to the activity's
 * single onViewClicked handler. Those five views are also kept in this object's own fields so that
 * unbind can later detach their listeners. The constructor needs the layout to be in place, and
 * unbind may run only once; after it, the activity's view fields and this object's view references
 * are all null.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity. It becomes null in unbind, and that null is how a second unbind call is
	 * detected.
	 */
	private LoginActivity target;

	/**
	 * Views that were given click listeners. They are held only so unbind can remove those
	 * listeners again.
	 */
	private View ivBackClickable;
	private View btnGetCodeClickable;

	private View tvAgreementClickable;
	private View rbtnLoginClickable;
	private View ivWechatClickable;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws, using this description in its message, if no view with this id
		// exists under source. castView then throws if the view found is not an ImageView.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackClickable = view;
		// The debouncing listener drops clicks that arrive before the main thread has finished
		// with the previous one, so a fast double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every clickable view forwards itself to the same handler, so that handler has to
				// tell the five sources apart by the view it receives.
				target.onViewClicked(p0);
			}
		});

		// Views with no click binding are looked up and type-checked in one call, and they fail
		// the same way if missing or of the wrong type.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
		target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
		target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
		target.cetValidateCode = Utils.findRequiredViewAsType(source, R.id.cet_valide_code, "field 'cetValidateCode'",
				ClearEditText.class);

		// The code button is both stored as a field and given a listener, so it is found once and
		// cast separately, like the other clickable views.
		view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
		target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", CountDownButton.class);
		btnGetCodeClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", AppCompatCheckBox.class);
		target.tvAgreementLabel = Utils.findRequiredViewAsType(source, R.id.tv_agreement_label, "field 'tvAgreementLabel'",
				TextView.class);

		view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
		target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
		tvAgreementClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.rlAgreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rlAgreement'",
				RelativeLayout.class);

		view = Utils.findRequiredView(source, R.id.rbtn_login, "field 'rbtnLogin' and method 'onViewClicked'");
		target.rbtnLogin = Utils.castView(view, R.id.rbtn_login, "field 'rbtnLogin'", RadiusButton.class);
		rbtnLoginClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.rbtnLoginDisable = Utils.findRequiredViewAsType(source, R.id.rbtn_login_disable, "field 'rbtnLoginDisable'",
				RadiusButton.class);
		target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'",
				TextView.class);

		view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
		target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
		ivWechatClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads and clears target before anything else, so a repeated call throws instead of
		// working on fields that are already null.
		LoginActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the activity's fields drops its references into the view tree.
		target.ivBack = null;
		target.ivAvatar = null;
		target.rlParent = null;
		target.cetPhone = null;
		target.cetValidateCode = null;
		target.btnGetCode = null;
		target.cbCheck = null;
		target.tvAgreementLabel = null;
		target.tvAgreement = null;
		target.rlAgreement = null;
		target.rbtnLogin = null;
		target.rbtnLoginDisable = null;
		target.tvOtherLogin = null;
		target.ivWechat = null;

		// The anonymous listeners capture the activity. Detaching them removes the link from each
		// view back to it.
		ivBackClickable.setOnClickListener(null);
		ivBackClickable = null;
		btnGetCodeClickable.setOnClickListener(null);
		btnGetCodeClickable = null;
		tvAgreementClickable.setOnClickListener(null);
		tvAgreementClickable = null;
		rbtnLoginClickable.setOnClickListener(null);
		rbtnLoginClickable = null;
		ivWechatClickable.setOnClickListener(null);
		ivWechatClickable = null;
	}
}
