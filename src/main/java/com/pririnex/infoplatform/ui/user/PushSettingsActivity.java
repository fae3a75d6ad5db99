/*
 * Shows six push notification switches for the signed-in user, loads their state from the server
 * when the screen starts, and sends the whole set back after every change. Six int fields mirror
 * the switches and are the values sent. Every toggle path updates the field first, then the
 * switch, and then calls syncPushSettings. A change comes either from a tap on a row
 * (onViewClicked) or from a touch on the switch itself (onTouch), and both paths apply the same
 * rules: the master switch sets all five detail switches to its new value, and a detail change
 * recomputes the master from all five.
 */
package com.pririnex.infoplatform.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.request.UserPushSettingsSyncParams;
import com.pririnex.infoplatform.model.results.UserPushSettingsResults;
import com.pririnex.infoplatform.model.results.UserPushSettingsSyncResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.SwitchButton;

public class PushSettingsActivity extends BasePagerActivity<PBaseActivityPager>
		implements CustomTitlebar.TitleBarOnClickListener, View.OnTouchListener {
	@BindView(R.id.nav)
	CustomTitlebar ctNav;

	@BindView(R.id.sb_key_switch)
	SwitchButton sbKeySwitch;
	@BindView(R.id.rl_key_switch)
	RelativeLayout rlKeySwitch;

	@BindView(R.id.tv_section)
	TextView tvSection;

	@BindView(R.id.sb_news_project_reply)
	SwitchButton sbNewsProjectReply;
	@BindView(R.id.rl_news_project_reply)
	RelativeLayout rlNewsProjectReply;
	@BindView(R.id.sb_received_msg)
	SwitchButton sbReceivedMsg;
	@BindView(R.id.rl_received_msg)
	RelativeLayout rlReceivedMsg;
	@BindView(R.id.sb_received_comment)
	SwitchButton sbReceivedComment;
	@BindView(R.id.rl_received_comment)
	RelativeLayout rlReceivedComment;
	@BindView(R.id.sb_news_reply)
	SwitchButton sbNewsReply;
	@BindView(R.id.rl_news_reply)
	RelativeLayout rlNewsReply;
	@BindView(R.id.sb_article_auditing_change)
	SwitchButton sbArticleAuditingChange;
	@BindView(R.id.rl_article_auditing_change)
	RelativeLayout rlArticleAuditingChange;

	/**
	 * Each flag mirrors one switch and goes unchanged into the sync request. All start at 0 until
	 * the loaded values are copied in by respSuccess.
	 */
	private int keySwitch = 0;// 一键开关
	private int newProjectReply = 0;// 项目新闻回复
	private int receivedMsg = 0;// 收到留言和拜访
	private int receivedComment = 0;// 收到评论、点赞、浏览量
	private int newsReply = 0;// 新闻回复
	private int articleAuditingChange = 0;// 文章审核上下线状态

	@Override
	public int getLayoutId() {
		return R.layout.activity_push_settings;
	}

	public static void launch(Activity context) {
		// Opens this screen with an empty bundle. No arguments are needed because the token is
		// read at request time.
		Router.newIntent(context).to(PushSettingsActivity.class).data(new Bundle()).launch();
	}

	@Override
	public SimpleRecAdapter getAdapter() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Loading starts as soon as data initialisation runs. Until the response arrives, the
		// switches show their layout defaults and the fields hold 0.
		getPushSettings(true);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void bindEvent() {
		super.bindEvent();
		// The title bar reports its clicks to performAction. The switches get touch listeners so
		// that onTouch, not the switch widget, decides their state.
		ctNav.setAction(this);
		sbKeySwitch.setOnTouchListener(this);
		sbNewsProjectReply.setOnTouchListener(this);
		sbReceivedMsg.setOnTouchListener(this);
		sbReceivedComment.setOnTouchListener(this);
		sbNewsReply.setOnTouchListener(this);
		sbArticleAuditingChange.setOnTouchListener(this);
	}

	private void getPushSettings(boolean pullToRefresh) {
		// This class does not declare the two-argument overload, so it comes from the superclass.
		// The loaded settings are applied when respSuccess receives a UserPushSettingsResults.
		getPushSettings(pullToRefresh, BusinessUtils.returnToken());
	}

	private void syncPushSettings() {
		// The argument order must match the constructor's parameter order. The request always
		// carries all six flags, not only the one that changed.
		UserPushSettingsSyncParams params = new UserPushSettingsSyncParams(keySwitch, newProjectReply, receivedMsg,
				receivedComment, newsReply, articleAuditingChange);
		syncPushSettings(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(params));
	}

	@Override
	public void respSuccess(Object data) {
		super.respSuccess(data);
		if (data instanceof UserPushSettingsResults) {
			UserPushSettingsResults results = (UserPushSettingsResults) data;
			// Switches are set from the loaded data, and the same values are then copied into the
			// fields. This way the next sync starts from the server's state rather than from the
			// initial zeros.
			sbKeySwitch.setChecked(Utils.getBoolean(results.getData().getOne()));
			sbNewsProjectReply.setChecked(Utils.getBoolean(results.getData().getProject()));
			sbReceivedMsg.setChecked(Utils.getBoolean(results.getData().getRecieveMessage()));
			sbReceivedComment.setChecked(Utils.getBoolean(results.getData().getRecieveEstimation()));
			sbNewsReply.setChecked(Utils.getBoolean(results.getData().getNews()));
			sbArticleAuditingChange.setChecked(Utils.getBoolean(results.getData().getArticleApprovalState()));
			keySwitch = results.getData().getOne();
			newProjectReply = results.getData().getProject();
			receivedMsg = results.getData().getRecieveMessage();
			receivedComment = results.getData().getRecieveEstimation();
			newsReply = results.getData().getNews();
			articleAuditingChange = results.getData().getArticleApprovalState();
		} else if (data instanceof UserPushSettingsSyncResults) {
		}
	}

	@Override
	public void showErrorLayout() {

	}

	@Override
	public void hideErrorLayout() {

	}

	@Override
	public void showEmptyLayout(String msg) {

	}

	@Override
	public void showBottomLayout() {

	}

	@Override
	public void performAction(View view) {
		// Only the left navigation icon is handled, and it closes the screen.
		if (view.getId() == R.id.iv_nav_left) {
			context.finish();
		}
	}

	@OnClick({R.id.rl_key_switch, R.id.rl_news_project_reply, R.id.rl_received_msg, R.id.rl_received_comment,
			R.id.rl_news_reply, R.id.rl_article_auditing_change})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_key_switch:
				// The new master state is the inverse of what the master switch shows. For
				// example, if it is checked, the master and all five detail flags take the
				// unchecked value.
				keySwitch = Utils.getIntegerForBool(!sbKeySwitch.isChecked());
				// 根据一键开关所有细节开关的状态都要更改
				newProjectReply = keySwitch;
				receivedMsg = keySwitch;
				receivedComment = keySwitch;
				newsReply = keySwitch;
				articleAuditingChange = keySwitch;

				// Every switch is set from the field just assigned, so fields and switches agree
				// when syncPushSettings reads the fields.
				sbKeySwitch.setChecked(Utils.getBoolean(keySwitch));
				sbNewsProjectReply.setChecked(Utils.getBoolean(keySwitch));
				sbReceivedMsg.setChecked(Utils.getBoolean(keySwitch));
				sbReceivedComment.setChecked(Utils.getBoolean(keySwitch));
				sbNewsReply.setChecked(Utils.getBoolean(keySwitch));
				sbArticleAuditingChange.setChecked(Utils.getBoolean(keySwitch));
				syncPushSettings();
				break;
			case R.id.rl_news_project_reply:
				// Flips this detail first, then recomputes the master before syncing, so the
				// request carries a master flag that matches the details.
				newProjectReply = Utils.getIntegerForBool(!sbNewsProjectReply.isChecked());
				sbNewsProjectReply.setChecked(Utils.getBoolean(newProjectReply));
				// 根据细节开关控制一键开关的状态
				ctrlSwitchOneKeyOnOff();
				syncPushSettings();
				break;
			case R.id.rl_received_msg:
				receivedMsg = Utils.getIntegerForBool(!sbReceivedMsg.isChecked());
				sbReceivedMsg.setChecked(Utils.getBoolean(receivedMsg));
				// 根据细节开关控制一键开关的状态
				ctrlSwitchOneKeyOnOff();
				syncPushSettings();
				break;
			case R.id.rl_received_comment:
				receivedComment = Utils.getIntegerForBool(!sbReceivedComment.isChecked());
				sbReceivedComment.setChecked(Utils.getBoolean(receivedComment));
				// 根据细节开关控制一键开关的状态
				ctrlSwitchOneKeyOnOff();
				syncPushSettings();
				break;
			case R.id.rl_news_reply:
				newsReply = Utils.getIntegerForBool(!sbNewsReply.isChecked());
				sbNewsReply.setChecked(Utils.getBoolean(newsReply));
				// 根据细节开关控制一键开关的状态
				ctrlSwitchOneKeyOnOff();
				syncPushSettings();
				break;
			case R.id.rl_article_auditing_change:
				articleAuditingChange = Utils.getIntegerForBool(!sbArticleAuditingChange.isChecked());
				sbArticleAuditingChange.setChecked(Utils.getBoolean(articleAuditingChange));
				// 根据细节开关控制一键开关的状态
				ctrlSwitchOneKeyOnOff();
				syncPushSettings();
				break;
		}
	}

	/**
	 * Sets the master to 1 only when all five detail flags read true, and to 0 otherwise. For
	 * example, with four details on and newsReply turned off, keySwitch becomes 0; turning
	 * newsReply back on makes it 1 again. This method does not sync; its callers do that
	 * afterwards.
	 */
	private void ctrlSwitchOneKeyOnOff() {
		if (Utils.getBoolean(newProjectReply) && Utils.getBoolean(receivedMsg) && Utils.getBoolean(receivedComment)
				&& Utils.getBoolean(newsReply) && Utils.getBoolean(articleAuditingChange)) {
			sbKeySwitch.setChecked(true);
			keySwitch = 1;
		} else {
			sbKeySwitch.setChecked(false);
			keySwitch = 0;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_DOWN, so one tap toggles once even though move and up events follow.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Same rules as onViewClicked, keyed by switch ids instead of row ids. A change to the
			// rules has to be made in both places.
			switch (v.getId()) {
				case R.id.sb_key_switch:
					keySwitch = Utils.getIntegerForBool(!sbKeySwitch.isChecked());
					// 根据一键开关所有细节开关的状态都要更改
					newProjectReply = keySwitch;
					receivedMsg = keySwitch;
					receivedComment = keySwitch;
					newsReply = keySwitch;
					articleAuditingChange = keySwitch;

					sbKeySwitch.setChecked(Utils.getBoolean(keySwitch));
					sbNewsProjectReply.setChecked(Utils.getBoolean(keySwitch));
					sbReceivedMsg.setChecked(Utils.getBoolean(keySwitch));
					sbReceivedComment.setChecked(Utils.getBoolean(keySwitch));
					sbNewsReply.setChecked(Utils.getBoolean(keySwitch));
					sbArticleAuditingChange.setChecked(Utils.getBoolean(keySwitch));
					syncPushSettings();
					break;
				case R.id.sb_news_project_reply:
					newProjectReply = Utils.getIntegerForBool(!sbNewsProjectReply.isChecked());
					sbNewsProjectReply.setChecked(Utils.getBoolean(newProjectReply));
					// 根据细节开关控制一键开关的状态
					ctrlSwitchOneKeyOnOff();
					syncPushSettings();
					break;
				case R.id.sb_received_msg:
					receivedMsg = Utils.getIntegerForBool(!sbReceivedMsg.isChecked());
					sbReceivedMsg.setChecked(Utils.getBoolean(receivedMsg));
					// 根据细节开关控制一键开关的状态
					ctrlSwitchOneKeyOnOff();
					syncPushSettings();
					break;
				case R.id.sb_received_comment:
					receivedComment = Utils.getIntegerForBool(!sbReceivedComment.isChecked());
					sbReceivedComment.setChecked(Utils.getBoolean(receivedComment));
					// 根据细节开关控制一键开关的状态
					ctrlSwitchOneKeyOnOff();
					syncPushSettings();
					break;
				case R.id.sb_news_reply:
					newsReply = Utils.getIntegerForBool(!sbNewsReply.isChecked());
					sbNewsReply.setChecked(Utils.getBoolean(newsReply));
					// 根据细节开关控制一键开关的状态
					ctrlSwitchOneKeyOnOff();
					syncPushSettings();
					break;
				case R.id.sb_article_auditing_change:
					articleAuditingChange = Utils.getIntegerForBool(!sbArticleAuditingChange.isChecked());
					sbArticleAuditingChange.setChecked(Utils.getBoolean(articleAuditingChange));
					// 根据细节开关控制一键开关的状态
					ctrlSwitchOneKeyOnOff();
					syncPushSettings();
					break;
			}
		}
		// Returning true consumes every touch event. The switch therefore never runs its own
		// toggle handling, and its state changes only through the code above.
		return true;
	}
}
