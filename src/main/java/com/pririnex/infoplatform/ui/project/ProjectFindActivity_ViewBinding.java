/*
 * Binds the project-search screen's title bar, list, and two filter labels and rows from the
 * layout into the activity's fields. Taps on the money and province filter rows go to the
 * activity's onViewClicked. unbind() clears those fields and both listeners, and it may run only
 * once per binding.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class ProjectFindActivity_ViewBinding implements Unbinder {
    private ProjectFindActivity target;

    /**
     * These keep the two clickable rows apart from the target's fields, so unbind() can still
     * remove their listeners after the target reference is dropped.
     */
    private View viewLlFilterMoney;
    private View viewLlFilterProvince;

    @UiThread
    public ProjectFindActivity_ViewBinding(ProjectFindActivity target) {
        // An activity has no root view of its own, so its window's decor view is used as the root
        // to search for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectFindActivity_ViewBinding(final ProjectFindActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout mismatch fails when the screen is
        // bound, not later.
        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.tvFilterMoney = Utils.findRequiredViewAsType(source, R.id.tv_filter_money, "field 'tvFilterMoney'", TextView.class);
        // The description names both the field and the click method, so an error message points at
        // both uses of this row.
        view = Utils.findRequiredView(source, R.id.ll_filter_money, "field 'llFilterMoney' and method 'onViewClicked'");
        target.llFilterMoney = Utils.castView(view, R.id.ll_filter_money, "field 'llFilterMoney'", LinearLayout.class);
        viewLlFilterMoney = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a fast double tap opens one filter, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFilterProvince = Utils.findRequiredViewAsType(source, R.id.tv_filter_province, "field 'tvFilterProvince'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_filter_province, "field 'llFilterProvince' and method 'onViewClicked'");
        target.llFilterProvince = Utils.castView(view, R.id.ll_filter_province, "field 'llFilterProvince'", LinearLayout.class);
        viewLlFilterProvince = view;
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
        ProjectFindActivity target = this.target;
        // A second unbind() call ends up here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctNav = null;
        target.mRecyclerView = null;
        target.tvFilterMoney = null;
        target.llFilterMoney = null;
        target.tvFilterProvince = null;
        target.llFilterProvince = null;

        // The listeners are cleared through the kept views, so the rows stop holding callbacks
        // that reach the activity.
        viewLlFilterMoney.setOnClickListener(null);
        viewLlFilterMoney = null;
        viewLlFilterProvince.setOnClickListener(null);
        viewLlFilterProvince = null;
    }
}
