/*
 * Fills RecordNewsFragment's mRecyclerView from the recyclerview id. unbind() nulls both the
 * fragment field and the kept target, and throws on a second call.
 */
package com.pririnex.infoplatform.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * Binds only the record list. The fragment passes its own root view as source.
 */
public class RecordNewsFragment_ViewBinding implements Unbinder {
    private RecordNewsFragment target;

    @UiThread
    public RecordNewsFragment_ViewBinding(RecordNewsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field is cleared, so a repeated unbind() is caught by the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
