/*
 * Binds a phone number to the logged-in user using an SMS code. Text watchers on the phone and
 * code fields decide whether the get-code button is active and which of the two finish buttons is
 * visible. Get-code sends an SMS request, and finish sends the phone and code as a bind request.
 * Three static fields carry the typed phone and the seconds left on the countdown from one
 * instance to the next: onDestroy writes them, and initView restores them. A successful bind
 * refreshes the stored user info, posts an update event and closes the screen.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.UserBindParams;
import com.pririnex.infoplatform.model.results.UserBindResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.RegexUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {
    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.btn_get_code)
    CountDownButton btnGetCode;
    @BindView(R.id.cet_valide_code)
    ClearEditText cetValidateCode;
    @BindView(R.id.rbtn_finish)
    RadiusButton rbtnFinish;
    @BindView(R.id.rbtn_finish_disabled)
    RadiusButton rbtnFinishDisable;
    /**
     * Updated by setbtnGetCodeEnable/Disabled, and read by the get-code click handler to decide
     * whether to send a request.
     */
    private boolean isbtnGetCodeEnabled = false;
    /**
     * A copy of the code field, kept current by its watcher so the phone watcher can check the
     * code without reading the view.
     */
    private String validateCode = "";
    //三个变量用于临时保存获取验证码过程的数据
    private static String currPhoneNum = "";
    /**
     * Seconds left on the countdown when the last instance was destroyed, with previousTime the
     * moment that happened. Both are zero if no countdown was running.
     */
    private static int currTimeNum = 0;
    private static long previousTime = 0L;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(BindPhoneActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
        // The phone watcher runs on both onTextChanged and afterTextChanged, so the same checks
        // run twice per edit.
        cetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangedMethod(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangedMethod(s);
            }
        });
        cetValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangedMethodForValidateCode(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Listeners are attached before initView, because initView sets text on the phone field
        // and the watchers must react to it.
        bindEvent();
        initView();
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;

        }
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String emptyHints) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    /**
     * 初始化控件，获取缓存初始化注册控件
     */
    public void initView() {
        initbtnGetCode();
        // App.lastPhone is filled in when present, but a saved currPhoneNum set in initbtnGetCode
        // just before is then overwritten.
        if (!Utils.isEmpty(App.lastPhone)) {
            cetPhone.setText(App.lastPhone);
        }
        validateCode = cetValidateCode.getText().toString();
        if (Utils.isEmpty(cetPhone.getText().toString()) || !RegexUtils.checkMobile(cetPhone.getText().toString())) {//为空或者格式不正确
            setLoginBtnDisabled();
        } else {
            if (Utils.isEmpty(validateCode) || validateCode.length() != 6) {//验证码为空或者格式不正确
                setLoginBtnDisabled();
            } else {
                setLoginBtnEnable();
            }
            // Example: 30 s saved and 12 s elapsed gives 18, so nothing changes here. The button
            // is re-enabled only when the elapsed time brings the value to exactly 0.
            if (currTimeNum - (System.currentTimeMillis() - previousTime) / 1000 == 0) {//倒计时已结束，恢复获取验证码按钮
                setbtnGetCodeEnable();
            }
        }
        //使光标始终在文字之后
        cetPhone.setSelection(cetPhone.getText().toString().length());
    }

    /**
     * 设置获取验证码按钮事件
     *
     * @param c 获取当前输入的手机号
     */
    private void textChangedMethod(Object c) {
        // Clearing the field also clears the saved phone, so it is not restored next time.
        if (Utils.isEmpty(c.toString())) {
            currPhoneNum = "";
        }
        // While the countdown is running, the button shows seconds instead of its label, so edits
        // to the phone must not re-enable it.
        if (!btnGetCode.getText().equals(getResources().getString(R.string.login_btn_get_code))) {
            return;
        }

        if (Utils.isEmpty(c.toString()) || !RegexUtils.checkMobile(c.toString())) {//为空或者格式不正确
            setbtnGetCodeDisabled();
            setLoginBtnDisabled();
        } else {
            setbtnGetCodeEnable();
            // The finish button is only enabled here, never disabled, because the other branch
            // already handles a bad phone number.
            if (!Utils.isEmpty(validateCode) && validateCode.length() == 6) {//验证码存在并且符合格式
                setLoginBtnEnable();
            }
        }
    }

    private void initbtnGetCode() {
        if (!TextUtils.isEmpty(currPhoneNum)) {
            cetPhone.setText(currPhoneNum);
        }
        long newTime = System.currentTimeMillis();
        // Example: 45 s saved 20 s ago gives 25, which restarts a 25000 ms countdown ticking every
        // 1000 ms shown as "25s". On a first launch previousTime is 0, so the result is hugely
        // negative and no countdown starts.
        long leftNum = currTimeNum - (newTime - previousTime) / 1000;

        if (leftNum > 0) {
            btnGetCode.startCountDownTimer(leftNum * 1000, 1000, "%ds");
            setbtnGetCodeDisabled();
        }
    }

    /**
     * 验证用户输入的手机号是否正确
     */
    private void getCodeValidate() {
        String phoneNum = cetPhone.getText().toString();
        if (!TextUtils.isEmpty(phoneNum) && RegexUtils.checkMobile(phoneNum)) {//手机号码格式合法
            // The countdown is armed before the click is allowed to continue, so the button starts
            // counting when the request is sent.
            btnGetCode.setEnableCountDown(true);
            setbtnGetCodeEnable();
        } else {
            setbtnGetCodeDisabled();
        }
    }

    /**
     * 设置获取验证码按钮使能
     */
    private void setbtnGetCodeEnable() {
        isbtnGetCodeEnabled = true;
        btnGetCode.setEnableCountDown(true);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorTheme));

    }

    /**
     * 设置获取验证码按钮禁用
     */
    private void setbtnGetCodeDisabled() {
        isbtnGetCodeEnabled = false;
        btnGetCode.setEnableCountDown(false);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorLight));
    }

    private void textChangedMethodForValidateCode(Object c) {
        validateCode = c.toString();
        // The finish button needs both a 6-character code and a valid phone number; either check
        // failing shows the disabled copy.
        if (Utils.isEmpty(c.toString()) || c.toString().length() != 6) {//验证码为空或者格式不正确
            setLoginBtnDisabled();
        } else {
            if (Utils.isEmpty(cetPhone.getText().toString()) || !RegexUtils.checkMobile(cetPhone.getText().toString())) {//电话号码为空或者格式不正确
                setLoginBtnDisabled();
            } else {
                setLoginBtnEnable();
            }
        }
    }

    /**
     * 设置登录按钮使能为禁止
     */
    private void setLoginBtnDisabled() {
        // The enabled and disabled finish buttons are separate views swapped by visibility, and
        // the real one is also made unclickable.
        ViewUtils.showCtrl(rbtnFinish, false);
        ViewUtils.showCtrl(rbtnFinishDisable, true);
        rbtnFinish.setClickable(false);
    }

    /**
     * 设置登录按钮使能
     */
    private void setLoginBtnEnable() {
        ViewUtils.showCtrl(rbtnFinish, true);
        ViewUtils.showCtrl(rbtnFinishDisable, false);
        rbtnFinish.setClickable(true);
    }

    /**
     * 用手机号和验证码绑定用户
     */
    private void bindUserByType(String mobile, String smsCode) {
        // The phone login type tells the bind request that the mobile number and SMS code are the
        // credentials. It is passed to the two-argument overload with the user's token.
        UserBindParams data = new UserBindParams(
                Const.USER_LOGIN_TYPE_PHONE, mobile, smsCode);
        bindUserByType(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(data));
    }

    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);
        if (object instanceof UserBindResults) {
            // The bind result replaces the cached user info before the update event is posted, so
            // listeners read the new data.
            BusinessUtils.bindUserReInitUserInfo((UserBindResults) object);
            BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
            ViewUtils.toast(ResUtil.getString(R.string.user_msg_bind_success));
            context.finish();
        }
    }

    /**
     * destroy前将手机号和验证码倒计时的信息保存在静态变量中
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy but still reads the bound views to save them for the
        // next instance.
        if (!TextUtils.isEmpty(cetPhone.getText().toString())) {
            currPhoneNum = cetPhone.getText().toString();
        } else {
            currPhoneNum = "";
        }
        String btnText = btnGetCode.getText().toString();
        if (!btnText.equals(getResources().getString(R.string.login_btn_get_code)) && !TextUtils.isEmpty(btnText)) {
            // Example: button text "37s" drops its last character to give 37, which is saved with
            // the current time. This parse depends on the "%ds" format used in initbtnGetCode.
            currTimeNum = Integer.valueOf(btnText.substring(0, btnText.length() - 1));
            previousTime = System.currentTimeMillis();
        } else {
            currTimeNum = 0;
            previousTime = 0;
        }

    }

    @OnClick({R.id.btn_get_code, R.id.rbtn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The button's enabled state is recalculated from the current field before the
                // flag is checked, so a stale flag cannot send a request.
                getCodeValidate();
                if (!isbtnGetCodeEnabled) {
                    return;
                }
                if (Utils.isEmpty(cetPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_no_phone));
                    return;
                }
                if (!RegexUtils.checkMobile(cetPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_error_phone));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("phone", cetPhone.getText().toString());
                params.put("type", Const.DEFAULT_SMS_CODE_TYPE_VALIDATE);
                smsCode(BusinessUtils.returnToken(), params);
                break;
            case R.id.rbtn_finish:
                // At click time the phone is checked again, but the code only has to be at least 4
                // characters long, which is looser than the 6-character watcher rule.
                if (!Utils.isEmpty(cetPhone.getText()) && !Utils.isEmpty(cetValidateCode.getText()) && RegexUtils.checkMobile(cetPhone.getText().toString()) && cetValidateCode.getText().toString().length() >= 4) {
                    bindUserByType(cetPhone.getText().toString(), cetValidateCode.getText().toString());
                } else {
                    ViewUtils.toast(ResUtil.getString(R.string.user_msg_code_phone_error));
                }
                break;
        }
    }
}
