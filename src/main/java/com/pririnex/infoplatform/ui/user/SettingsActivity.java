/*
 * Settings menu: each row opens another user screen, and the logout button asks for confirmation
 * before signing out. Row and button clicks are wired by the @OnClick binding to onViewClicked,
 * which dispatches on the view id. The title bar's back icon goes through performAction once
 * bindEvent has registered this activity as its listener. Logout runs only from the dialog's
 * exit-button callback; cancel uses the shared cancel listener.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.widget.CustomDialog.ShowDlgAction;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

/**
 * The type Settings activity.
 * [设置页面]
 */
public class SettingsActivity extends BasePagerActivity<PBaseActivityPager>
        implements CustomTitlebar.TitleBarOnClickListener {

    /**
     * The Nav.
     */
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    /**
     * The Ll user info manage.
     */
    @BindView(R.id.ll_user_info_manage)
    LinearLayout llUserInfoManage;
    /**
     * The Ll push settings.
     */
    @BindView(R.id.ll_push_settings)
    LinearLayout llPushSettings;
    /**
     * The Ll feedback.
     */
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    /**
     * The Ll about.
     */
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    /**
     * The Rbtn logout.
     */
    @BindView(R.id.rbtn_logout)
    RadiusButton rbtnLogout;

    /**
     * Launch.
     *
     * @param context the context
     */
    public static void launch(Activity context) {
        // Routed with an empty Bundle, because the settings screen takes no arguments.
        Router.newIntent(context)
                .to(SettingsActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Registering this activity as the title bar's listener is what delivers back-icon taps to
        // performAction.
        ctNav.setAction(this);
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // No recycler list on this screen, so no adapter is supplied.
        return null;
    }

    /**
     * The base class's bottom, error and empty-state hooks do nothing here.
     */
    @Override
    public void showBottomLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void performAction(View view) {
        // Only the left navigation icon is handled, and it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_nav_left:
                //返回
                context.finish();
                break;
            default:
                break;
        }
    }

    /**
     * On view clicked.
     *
     * @param view the view
     */
    @OnClick({R.id.ll_user_info_manage, R.id.ll_push_settings, R.id.ll_feedback, R.id.ll_about, R.id.rbtn_logout})
    public void onViewClicked(View view) {
        // Only the ids listed in the @OnClick annotation reach this switch; each one launches a
        // single screen or the logout dialog.
        switch (view.getId()) {
            case R.id.ll_user_info_manage:
                //用户信息管理
                UserBindActivity.launch(context);
                break;
            case R.id.ll_push_settings:
                //推送设置
                PushSettingsActivity.launch(context);
                break;
            case R.id.ll_feedback:
                //反馈建议
                FeedbackActivity.launch(context);
                break;
            case R.id.ll_about:
                //关于平台
                AboutActivity.launch(context);
                break;
            // Logout is not immediate. The dialog's arguments are title, message, cancel label,
            // exit label, cancel listener and exit listener, in that order.
            case R.id.rbtn_logout:
                //退出登录
                ShowDlgAction.showInfoDialogOfCustom(context,
                        ResUtil.getString(R.string.dialog_title_tips),
                        ResUtil.getString(R.string.user_msg_is_logout),
                        ResUtil.getString(R.string.dialog_btn_cancel),
                        ResUtil.getString(R.string.dialog_btn_exit),
                        BusinessUtils.getCancelClick(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Runs only when the user presses the exit button in the
                                // confirmation dialog.
                                BusinessUtils.logOutAndClearData(context);
                            }
                        });
                break;
        }
    }
}
