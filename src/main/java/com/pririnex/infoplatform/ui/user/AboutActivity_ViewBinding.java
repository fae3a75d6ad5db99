/*
 * Binds the about screen's title bar, text views, and four rows from the layout into the
 * activity's fields. Taps on only two of the rows, phone and agreement, go to onViewClicked.
 * unbind() clears every field and detaches both listeners, and a second call throws.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Only the two clickable rows are kept here, because unbind() needs them to remove listeners
     * after the target is released.
     */
    private View viewRlTel;
    private View viewRlAgreement;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // The decor view holds all of the activity's content, so every id below is looked up under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        // The phone row is looked up once and then used both as a typed field and as the place for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
        target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
        viewRlTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The email and address rows are bound as fields only, with no listener, so tapping them
        // does nothing.
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
        target.rlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
        viewRlAgreement = view;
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
        AboutActivity target = this.target;
        // The target is read once and then nulled, so a second call to unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctNav = null;
        target.tvCompany = null;
        target.tvTel = null;
        target.rlTel = null;
        target.rlEmail = null;
        target.rlAddress = null;
        target.rlAgreement = null;

        // The listeners are removed from the views themselves, so the rows stop holding callbacks
        // that reach the activity.
        viewRlTel.setOnClickListener(null);
        viewRlTel = null;
        viewRlAgreement.setOnClickListener(null);
        viewRlAgreement = null;
    }
}
