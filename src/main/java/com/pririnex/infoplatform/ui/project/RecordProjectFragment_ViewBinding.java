/*
 * Binds the project-history fragment's single list view field from the given root view, and
 * unbind() clears it once. It has only the constructor that takes a root view, because a fragment,
 * unlike an activity, has no window whose decor view could be used.
 */
package com.pririnex.infoplatform.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class RecordProjectFragment_ViewBinding implements Unbinder {
    private RecordProjectFragment target;

    @UiThread
    public RecordProjectFragment_ViewBinding(RecordProjectFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordProjectFragment target = this.target;
        // After a first unbind() this reference is null, so a repeated call fails loudly and does
        // not quietly clear the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
