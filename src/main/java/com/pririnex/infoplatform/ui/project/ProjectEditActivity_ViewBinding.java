/*
 * Connects ProjectEditActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the industry label, the province label and the release button to onViewClicked.
 * The constructor must run before the activity touches those fields. unbind clears the fields and
 * the three click listeners, and it can run only once per binding.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class ProjectEditActivity_ViewBinding implements Unbinder {
    private ProjectEditActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View industryView;

    private View provinceView;

    private View releaseView;

    @UiThread
    public ProjectEditActivity_ViewBinding(ProjectEditActivity target) {
        // The single-argument form searches the whole window, using the decor view as the root, so
        // every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectEditActivity_ViewBinding(final ProjectEditActivity target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw when an id is missing or has the wrong type; the quoted
        // description names the field in that error.
        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
        target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        industryView = view;
        // A debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio buttons and text fields are bound without listeners; the activity reads them
        // directly.
        target.rbDirectRent = Utils.findRequiredViewAsType(source, R.id.rb_direct_rent, "field 'rbDirectRent'", RadioButton.class);
        target.rbReturnRent = Utils.findRequiredViewAsType(source, R.id.rb_return_rent, "field 'rbReturnRent'", RadioButton.class);
        target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
        target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rbtn_release, "field 'rbtnRelease' and method 'onViewClicked'");
        target.rbtnRelease = Utils.castView(view, R.id.rbtn_release, "field 'rbtnRelease'", RadiusButton.class);
        releaseView = view;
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
        // Clearing target first means a second unbind call throws instead of clearing the views
        // again.
        ProjectEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctNav = null;
        target.tvIndustry = null;
        target.tvProvince = null;
        target.rbDirectRent = null;
        target.rbReturnRent = null;
        target.edtMoney = null;
        target.edtContact = null;
        target.edtPhone = null;
        target.edtIntroduce = null;
        target.rbtnRelease = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which holds the activity.
        industryView.setOnClickListener(null);
        industryView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}
