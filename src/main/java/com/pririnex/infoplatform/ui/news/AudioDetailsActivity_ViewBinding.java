/*
 * Fills an AudioDetailsActivity's view fields by looking up each layout id under a source view and
 * casting it to the field's type. For the clickable views it also keeps its own reference, so the
 * listener can be removed later. It gives each of them a listener that forwards to the activity.
 * Butter Knife's lookups fail with the quoted description when an id is missing or has another
 * type, so the activity's layout must already be in place when the binding is built. unbind()
 * clears the activity's fields first, then detaches the listeners through the kept references.
 */
package com.pririnex.infoplatform.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.widget.ObservableScrollView;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.SelectorImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

/**
 * Binds an AudioDetailsActivity's views to its fields and sends clicks on five of them to
 * onViewClicked, in the form of the other bindings. unbind() undoes both and may run only once.
 */
public class AudioDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind(); null afterwards, which is how a second unbind() is detected.
     */
    private AudioDetailsActivity target;
    /**
     * The clickable views are kept here as well as in the activity's fields, because unbind()
     * nulls those fields before it removes the listeners.
     */
    private View viewIvNavLeft;
    private View viewIvForward;
    private View viewIvComm;
    private View viewBtnMsgSend;
    private View viewSIvFabulous;

    @UiThread
    public AudioDetailsActivity_ViewBinding(AudioDetailsActivity target) {
        // Searches the whole window from the decor view down, so setContentView must have run
        // before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioDetailsActivity_ViewBinding(final AudioDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes the error message when the view is missing, naming both
        // the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.iv_nav_left, "field 'ivNavLeft' and method 'onViewClicked'");
        target.ivNavLeft = Utils.castView(view, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        viewIvNavLeft = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the main
        // thread has handled the first, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method; only the clicked view passed along
                // tells them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
        target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        viewIvForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comm, "field 'ivComm' and method 'onViewClicked'");
        target.ivComm = Utils.castView(view, R.id.iv_comm, "field 'ivComm'", ImageView.class);
        viewIvComm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_msg_send, "field 'btnMsgSend' and method 'onViewClicked'");
        target.btnMsgSend = Utils.castView(view, R.id.btn_msg_send, "field 'btnMsgSend'", ImageView.class);
        viewBtnMsgSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
        target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sv_audio_content, "field 'mObservableScrollView'", ObservableScrollView.class);
        target.rbtnCommCount = Utils.findRequiredViewAsType(source, R.id.rbtn_comm_count, "field 'rbtnCommCount'", RadiusButton.class);
        target.rlBtnComment = Utils.findRequiredViewAsType(source, R.id.rl_btn_comm, "field 'rlBtnComment'", RelativeLayout.class);
        // The view with id siv_collection is bound to the field sIvFabulous, so the layout must
        // keep that id for this field.
        view = Utils.findRequiredView(source, R.id.siv_collection, "field 'sIvFabulous' and method 'onViewClicked'");
        target.sIvFabulous = Utils.castView(view, R.id.siv_collection, "field 'sIvFabulous'", SelectorImageView.class);
        viewSIvFabulous = view;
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
        // The field is read into a local and then nulled before anything else, so a repeated call
        // hits the null check and throws instead of clearing twice.
        AudioDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views, so it no longer holds them once unbound.
        target.ivNavLeft = null;
        target.ivForward = null;
        target.llRight = null;
        target.rlTitlebar = null;
        target.ivComm = null;
        target.mRecyclerView = null;
        target.edtComment = null;
        target.btnMsgSend = null;
        target.rlComment = null;
        target.emptyIvIcon = null;
        target.emptyTvMsg = null;
        target.llEmpty = null;
        target.mObservableScrollView = null;
        target.rbtnCommCount = null;
        target.rlBtnComment = null;
        target.sIvFabulous = null;

        // The anonymous listeners capture the activity, so removing them breaks the
        // view-to-activity reference; the kept views are used because the activity's fields are
        // already null here.
        viewIvNavLeft.setOnClickListener(null);
        viewIvNavLeft = null;
        viewIvForward.setOnClickListener(null);
        viewIvForward = null;
        viewIvComm.setOnClickListener(null);
        viewIvComm = null;
        viewBtnMsgSend.setOnClickListener(null);
        viewBtnMsgSend = null;
        viewSIvFabulous.setOnClickListener(null);
        viewSIvFabulous = null;
    }
}
