/*
 * Binds the views of a video details screen into the fields of a VideoDetailsActivity and sends
 * clicks on six of them to that activity's onViewClicked. The constructor finds each view by id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * raw view in a field of its own. unbind then nulls every field it set on the target and removes
 * the six click listeners through those kept views. It is meant to be built once and unbound once;
 * a second unbind throws.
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
import com.pririnex.infoplatform.widget.CustomVideoPlayer;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.SelectorImageView;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; null means the bindings are
     * already gone.
     */
    private VideoDetailsActivity target;

    /**
     * These six fields keep the views that got click listeners, so unbind can still detach them
     * after the target's own fields have been nulled.
     */
    private View ivBackClickView;
    private View btnMsgSendClickView;
    private View rbtnConsumeIntegralClickView;
    private View ivCommClickView;
    private View sIvFabulousClickView;
    private View ivForwardClickView;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        // Uses the window's decor view as the root, so every bound id must already be in the
        // activity's content view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found under the root or the view is not
        // of the given class; the quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        // The shared local view is found once, cast into the field, kept for unbind and then given
        // the listener; the same four steps repeat for each clickable view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // A debouncing listener turns clicks off until its reset is posted and run, so a second
        // click delivered before that reset is ignored rather than calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // activity has to branch on that view's id.
                target.onViewClicked(p0);
            }
        });
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_msg_send, "field 'btnMsgSend' and method 'onViewClicked'");
        target.btnMsgSend = Utils.castView(view, R.id.btn_msg_send, "field 'btnMsgSend'", ImageView.class);
        btnMsgSendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CustomVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.rbtn_consume_integral, "field 'rbtnConsumeIntegral' and method 'onViewClicked'");
        target.rbtnConsumeIntegral = Utils.castView(view, R.id.rbtn_consume_integral, "field 'rbtnConsumeIntegral'", RadiusButton.class);
        rbtnConsumeIntegralClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comm, "field 'ivComm' and method 'onViewClicked'");
        target.ivComm = Utils.castView(view, R.id.iv_comm, "field 'ivComm'", ImageView.class);
        ivCommClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbtnCommCount = Utils.findRequiredViewAsType(source, R.id.rbtn_comm_count, "field 'rbtnCommCount'", RadiusButton.class);
        target.rlBtnComment = Utils.findRequiredViewAsType(source, R.id.rl_btn_comm, "field 'rlBtnComment'", RelativeLayout.class);
        // The layout id siv_collection is bound to the field sIvFabulous, so search by that id,
        // not the field name, when editing the layout.
        view = Utils.findRequiredView(source, R.id.siv_collection, "field 'sIvFabulous' and method 'onViewClicked'");
        target.sIvFabulous = Utils.castView(view, R.id.siv_collection, "field 'sIvFabulous'", SelectorImageView.class);
        sIvFabulousClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
        target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        ivForwardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.emptyIvIcon = Utils.findRequiredViewAsType(source, R.id.empty_iv_icon, "field 'emptyIvIcon'", ImageView.class);
        target.emptyTvMsg = Utils.findRequiredViewAsType(source, R.id.empty_tv_msg, "field 'emptyTvMsg'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on the already nulled
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ivBack = null;
        target.edtComment = null;
        target.btnMsgSend = null;
        target.videoplayer = null;
        target.rbtnConsumeIntegral = null;
        target.ivComm = null;
        target.rbtnCommCount = null;
        target.rlBtnComment = null;
        target.sIvFabulous = null;
        target.ivForward = null;
        target.llRight = null;
        target.rlComment = null;
        target.emptyIvIcon = null;
        target.emptyTvMsg = null;
        target.llEmpty = null;

        // Listeners are removed through the kept views because the target's matching fields were
        // nulled above.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        btnMsgSendClickView.setOnClickListener(null);
        btnMsgSendClickView = null;
        rbtnConsumeIntegralClickView.setOnClickListener(null);
        rbtnConsumeIntegralClickView = null;
        ivCommClickView.setOnClickListener(null);
        ivCommClickView = null;
        sIvFabulousClickView.setOnClickListener(null);
        sIvFabulousClickView = null;
        ivForwardClickView.setOnClickListener(null);
        ivForwardClickView = null;
    }
}
