/*
 * Binds the title bar and the recycler view of a MyProjectActivity by id and nulls both fields on
 * unbind. The activity's respSuccess checks mRecyclerView for null, which is the state this unbind
 * leaves it in.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class MyProjectActivity_ViewBinding implements Unbinder {
    private MyProjectActivity target;

    @UiThread
    public MyProjectActivity_ViewBinding(MyProjectActivity target) {
        // Root is the decor view, so this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
        this.target = target;

        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProjectActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctNav = null;
        target.mRecyclerView = null;
    }
}
