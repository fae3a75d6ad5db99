/*
 * Connects MyIntegralActivity to its layout with ButterKnife. The constructor looks up each view
 * by id, casts it to the field's type and stores it on the activity. The Alipay row, the
 * WeChat-pay row and the recharge button all send their clicks to the activity's
 * onViewClicked(View). Lookups throw if a required view is missing or has the wrong type. The
 * three clickable views are also kept here so that unbind, which must run at most once, can detach
 * their listeners after it clears the activity's fields.
 */
package com.pririnex.infoplatform.ui.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is caught.
     */
    private MyIntegralActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View viewRlAlipay;
    private View viewRlWxpay;
    private View viewRbtnRecharge;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // Searching from the decor view lets any id in the whole activity window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target,
                                          View source) {
        this.target = target;

        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.edtIntegral = Utils.findRequiredViewAsType(source, R.id.edt_integral, "field 'edtIntegral'", EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", ImageView.class);
        // One lookup feeds both the field and the click listener, and the description names both
        // so a failure says which bindings were affected.
        View view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        viewRlAlipay = view;
        // Each listener passes the clicked view on, so onViewClicked must tell the three apart by
        // id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
        target.cbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'cbWxpay'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
        target.rlWxpay = Utils.castView(view2, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
        viewRlWxpay = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rbtn_recharge, "field 'rbtnRecharge' and method 'onViewClicked'");
        target.rbtnRecharge = Utils.castView(view3, R.id.rbtn_recharge, "field 'rbtnRecharge'", RadiusButton.class);
        viewRbtnRecharge = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // Once target is cleared, a repeat call throws rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctNav = null;
        target.tvIntegral = null;
        target.edtIntegral = null;
        target.tvMoney = null;
        target.ivAlipay = null;
        target.cbAlipay = null;
        target.rlAlipay = null;
        target.ivWxpay = null;
        target.cbWxpay = null;
        target.rlWxpay = null;
        target.rbtnRecharge = null;

        // Removing the listeners drops the anonymous classes' hold on the captured activity.
        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay = null;
        viewRlWxpay.setOnClickListener(null);
        viewRlWxpay = null;
        viewRbtnRecharge.setOnClickListener(null);
        viewRbtnRecharge = null;
    }
}
