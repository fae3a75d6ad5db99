/*
 * Connects the views in CommentsAgainAddActivity's layout to the activity's fields and routes taps
 * on the submit button to onViewClicked; unbind undoes all of this. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Each lookup throws if
 * its ID is missing or the view has the wrong type. unbind works once, and a second call throws.
 */
package com.pririnex.infoplatform.ui.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

public class CommentsAgainAddActivity_ViewBinding implements Unbinder {
    private CommentsAgainAddActivity target;

    /**
     * Kept separately so that unbind can detach the click listener even after the activity's
     * fields have been cleared.
     */
    private View rbtnSubmitView;

    @UiThread
    public CommentsAgainAddActivity_ViewBinding(CommentsAgainAddActivity target) {
        // Searches from the decor view, so this works only after the activity's layout has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsAgainAddActivity_ViewBinding(final CommentsAgainAddActivity target, View source) {
        this.target = target;

        View view;
        target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
        target.tvCommentObject = Utils.findRequiredViewAsType(source, R.id.tv_comment_object, "field 'tvCommentObject'", TextView.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
        target.rbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'rbMember'", RadioButton.class);
        target.rbComments = Utils.findRequiredViewAsType(source, R.id.rb_comments, "field 'rbComments'", RatingBar.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
        // A raw lookup followed by a cast keeps the plain View, which is needed here to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.rbtn_submit, "field 'rbtnSubmit' and method 'onViewClicked'");
        target.rbtnSubmit = Utils.castView(view, R.id.rbtn_submit, "field 'rbtnSubmit'", RadiusButton.class);
        rbtnSubmitView = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // rapid double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsAgainAddActivity target = this.target;
        // target is nulled before anything else, which is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctNav = null;
        target.tvCommentObject = null;
        target.rbCompany = null;
        target.rbMember = null;
        target.rbComments = null;
        target.edtContent = null;
        target.tvTxtCount = null;
        target.rbtnSubmit = null;

        // Removing the listener releases the anonymous class, which still holds a reference to the
        // activity.
        rbtnSubmitView.setOnClickListener(null);
        rbtnSubmitView = null;
    }
}
