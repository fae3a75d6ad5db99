/*
 * Connects a PushSettingsActivity to its layout. The constructor finds fourteen views under a root
 * view, assigns them to the activity's fields, and attaches click listeners to the six setting
 * rows, each forwarding to the activity's onViewClicked. The switches inside the rows get no
 * listener here, because the activity attaches touch listeners to them in bindEvent. unbind
 * reverses this work once: it nulls the activity's view fields and then removes the row listeners.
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
import com.pririnex.infoplatform.widget.SwitchButton;

public class PushSettingsActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity. It becomes null in unbind, which marks the bindings as cleared.
	 */
	private PushSettingsActivity target;
	/**
	 * The six rows that were given click listeners. They are kept only so unbind can remove those
	 * listeners.
	 */
	private View rlKeySwitchClickable;
	private View rlNewsProjectReplyClickable;
	private View rlReceivedMsgClickable;
	private View rlReceivedCommentClickable;
	private View rlNewsReplyClickable;
	private View rlArticleAuditingChangeClickable;

	@UiThread
	public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's layout must already
		// be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PushSettingsActivity_ViewBinding(final PushSettingsActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws, using its description string in the message, if the id is missing
		// under source or the view has the wrong type. A layout missing one of these ids therefore
		// fails here rather than later.
		target.ctNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'ctNav'", CustomTitlebar.class);
		target.sbKeySwitch = Utils.findRequiredViewAsType(source, R.id.sb_key_switch, "field 'sbKeySwitch'",
				SwitchButton.class);
		// Rows are found and then cast in two steps because the same view is stored in a field and
		// also given a listener.
		view = Utils.findRequiredView(source, R.id.rl_key_switch, "field 'rlKeySwitch' and method 'onViewClicked'");
		target.rlKeySwitch = Utils.castView(view, R.id.rl_key_switch, "field 'rlKeySwitch'", RelativeLayout.class);
		rlKeySwitchClickable = view;
		// All six row listeners are debounced and call the same handler. That handler switches on
		// the row id to decide which flag to change.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
		// Each switch is bound only as a field. Its taps are handled by the activity's onTouch,
		// not here.
		target.sbNewsProjectReply = Utils.findRequiredViewAsType(source, R.id.sb_news_project_reply,
				"field 'sbNewsProjectReply'", SwitchButton.class);
		view = Utils.findRequiredView(source, R.id.rl_news_project_reply,
				"field 'rlNewsProjectReply' and method 'onViewClicked'");
		target.rlNewsProjectReply = Utils.castView(view, R.id.rl_news_project_reply, "field 'rlNewsProjectReply'",
				RelativeLayout.class);
		rlNewsProjectReplyClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.sbReceivedMsg = Utils.findRequiredViewAsType(source, R.id.sb_received_msg, "field 'sbReceivedMsg'",
				SwitchButton.class);
		view = Utils.findRequiredView(source, R.id.rl_received_msg, "field 'rlReceivedMsg' and method 'onViewClicked'");
		target.rlReceivedMsg = Utils.castView(view, R.id.rl_received_msg, "field 'rlReceivedMsg'", RelativeLayout.class);
		rlReceivedMsgClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.sbReceivedComment = Utils.findRequiredViewAsType(source, R.id.sb_received_comment, "field 'sbReceivedComment'",
				SwitchButton.class);
		view = Utils.findRequiredView(source, R.id.rl_received_comment,
				"field 'rlReceivedComment' and method 'onViewClicked'");
		target.rlReceivedComment = Utils.castView(view, R.id.rl_received_comment, "field 'rlReceivedComment'",
				RelativeLayout.class);
		rlReceivedCommentClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.sbNewsReply = Utils.findRequiredViewAsType(source, R.id.sb_news_reply, "field 'sbNewsReply'",
				SwitchButton.class);
		view = Utils.findRequiredView(source, R.id.rl_news_reply, "field 'rlNewsReply' and method 'onViewClicked'");
		target.rlNewsReply = Utils.castView(view, R.id.rl_news_reply, "field 'rlNewsReply'", RelativeLayout.class);
		rlNewsReplyClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.sbArticleAuditingChange = Utils.findRequiredViewAsType(source, R.id.sb_article_auditing_change,
				"field 'sbArticleAuditingChange'", SwitchButton.class);
		view = Utils.findRequiredView(source, R.id.rl_article_auditing_change,
				"field 'rlArticleAuditingChange' and method 'onViewClicked'");
		target.rlArticleAuditingChange = Utils.castView(view, R.id.rl_article_auditing_change,
				"field 'rlArticleAuditingChange'", RelativeLayout.class);
		rlArticleAuditingChangeClickable = view;
		// The last row follows the same pattern. Its id must also appear among the handler's
		// cases, or clicking it does nothing.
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
		// Reads and clears target first, so a second unbind throws instead of running again on
		// null fields.
		PushSettingsActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's view fields are nulled before the listeners are removed. Both steps are
		// needed because the listeners also capture the activity.
		target.ctNav = null;
		target.sbKeySwitch = null;
		target.rlKeySwitch = null;
		target.tvSection = null;
		target.sbNewsProjectReply = null;
		target.rlNewsProjectReply = null;
		target.sbReceivedMsg = null;
		target.rlReceivedMsg = null;
		target.sbReceivedComment = null;
		target.rlReceivedComment = null;
		target.sbNewsReply = null;
		target.rlNewsReply = null;
		target.sbArticleAuditingChange = null;
		target.rlArticleAuditingChange = null;

		// Each listener is removed before its field is cleared, since after clearing the field the
		// row can no longer be reached.
		rlKeySwitchClickable.setOnClickListener(null);
		rlKeySwitchClickable = null;
		rlNewsProjectReplyClickable.setOnClickListener(null);
		rlNewsProjectReplyClickable = null;
		rlReceivedMsgClickable.setOnClickListener(null);
		rlReceivedMsgClickable = null;
		rlReceivedCommentClickable.setOnClickListener(null);
		rlReceivedCommentClickable = null;
		rlNewsReplyClickable.setOnClickListener(null);
		rlNewsReplyClickable = null;
		rlArticleAuditingChangeClickable.setOnClickListener(null);
		rlArticleAuditingChangeClickable = null;
	}
}
