/*
 * Logs a user in with a phone number plus a 6-character SMS code, or with a WeChat code that
 * arrives as a bus event, and then routes on the fetched profile. Text watchers and the agreement
 * checkbox enable the login button only when the phone passes RegexUtils.checkMobile, the code has
 * 6 characters and the box is ticked. Login takes two requests: respSuccess stores the token from
 * the first and starts the user-info request, and the second picks the next screen. onDestroy
 * saves the typed phone and the countdown's remaining seconds in static fields, and initbtnGetCode
 * restores them when the page opens again.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.StatusBarCompat;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.request.GetAuthTokenParams;
import com.pririnex.infoplatform.model.results.GetAuthTokenResults;
import com.pririnex.infoplatform.model.results.UserInfoResults;
import com.pririnex.infoplatform.model.transmit.WeiXinTransmit;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.router.Router;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.AppUtils;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.RegexUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.SPUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.pririnex.infoplatform.widget.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BasePagerActivity<PBaseActivityPager> {

    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.cet_valide_code)
    ClearEditText cetValidateCode;
    @BindView(R.id.btn_get_code)
    CountDownButton btnGetCode;
    @BindView(R.id.rbtn_login)
    RadiusButton rbtnLogin;
    @BindView(R.id.rbtn_login_disable)
    RadiusButton rbtnLoginDisable;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    /**
     * These are static so they outlive this activity instance: the seconds left on the countdown,
     * the wall-clock milliseconds when they were saved, and the last typed phone.
     */
    private static int currTimeNum = 0;
    private static long previousTime = 0;
    private static String currPhoneNum = "";

    /**
     * Tracks the state most recently set by setbtnGetCodeEnable or setbtnGetCodeDisabled.
     */
    private boolean isbtnGetCodeEnabled = false;
    /**
     * Holds the latest code text written by the code watcher, so phone edits can check the code
     * without reading the field.
     */
    private String validateCode = "";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_check)
    AppCompatCheckBox cbCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.tv_agreement_label)
    TextView tvAgreementLabel;

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(LoginActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void SetStatusBarColor() {
        SetStatusBarColor(ResUtil.getColor(R.color.colorWhite));
        StatusBarCompat.setStatusBarTextBlackColor(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Listeners are attached before initView fills the phone field, so that setText already
        // runs the phone watcher.
        bindEvent();
        controlUI();
        initView();
    }

    @Override
    public void bindEvent() {
        cetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs from both onTextChanged and afterTextChanged, so the state is computed
                // twice per edit; the method only sets states, so the second run changes nothing
                // further.
                textChangedMethod(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangedMethod(s);
            }
        });

        cetValidateCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChangedMethodForValidateCode(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking enables login only if the code and phone are already valid; unticking
                // always disables it.
                if (isChecked) {
                    if (!Utils.isEmpty(cetValidateCode.getText().toString()) && cetValidateCode.getText().toString().length() == 6 && cbCheck.isChecked() && !Utils.isEmpty(cetPhone.getText().toString()) && RegexUtils.checkMobile(cetPhone.getText().toString())) {
                        setLoginBtnEnable();
                    }
                } else {
                    setLoginBtnDisabled();
                }

            }
        });
    }

    public void initView() {
        initbtnGetCode();
        // A non-empty App.lastPhone overrides the phone that initbtnGetCode restored from
        // currPhoneNum just before.
        if (!Utils.isEmpty(App.lastPhone)) {
            cetPhone.setText(App.lastPhone);
        }
        validateCode = cetValidateCode.getText().toString();
        // Recomputes both buttons for the prefilled number, because the initial code field is
        // usually empty and login therefore starts disabled.
        if (!Utils.isEmpty(cetPhone.getText().toString()) && RegexUtils.checkMobile(cetPhone.getText().toString())) {
            if (Utils.isEmpty(validateCode) || validateCode.length() != 6 || !cbCheck.isChecked()) {
                setLoginBtnDisabled();
            } else {
                setLoginBtnEnable();
            }
            setbtnGetCodeEnable();
        } else {
            setLoginBtnDisabled();
        }

        // Moves the cursor to the end of the prefilled number.
        cetPhone.setSelection(cetPhone.getText().toString().length());
    }


    private void controlUI() {
        int height = ViewUtils.getScreenHeight(this);
        // The parent height is the screen height less dip2px(90); for example, if that gives
        // 270px, a 1920px screen yields 1650px.
        rlParent.getLayoutParams().height = height - ViewUtils.dip2px(context, 90.0F);
        // Assigning the params again makes the view lay out with the new height.
        rlParent.setLayoutParams(rlParent.getLayoutParams());

    }


    private void textChangedMethod(Object s) {
        // Clearing the field also clears the remembered phone, so onDestroy and the next open
        // start empty.
        if (Utils.isEmpty(s.toString())) currPhoneNum = "";

        //如果“获取短信验证码”已经从新设置为了“重新发送” ，则不再把短信验证码设置为disabled,等待验证码倒计时结束
        // An invalid phone still disables login.
        if (!btnGetCode.getText().equals(getResources().getString(R.string.login_btn_get_code))) {
            if (Utils.isEmpty(s.toString()) || !RegexUtils.checkMobile(s.toString())) setLoginBtnDisabled();
            return;
        }

        // Reached only while the button still shows its initial get-code label, so it is free to
        // switch the get-code state.
        if (Utils.isEmpty(s.toString()) || !RegexUtils.checkMobile(s.toString())) {
            setbtnGetCodeDisabled();
            setLoginBtnDisabled();
        } else {
            setbtnGetCodeEnable();

            // Login is turned on only if the stored code has 6 characters and the box is ticked;
            // otherwise the login state is left as it was.
            if (!Utils.isEmpty(validateCode) && validateCode.length() == 6 && cbCheck.isChecked()) {
                setLoginBtnEnable();
            }
        }
    }

    private void initbtnGetCode() {
        if (!TextUtils.isEmpty(currPhoneNum)) {
            cetPhone.setText(currPhoneNum);
        }

        //判断计时是否已经超时
        long currTime = System.currentTimeMillis();
        long timeGap = (currTime - previousTime) / 1000;
        // Whole seconds since saving. For example, 45 seconds left saved 10 seconds ago restarts
        // at 35000 ms, while a save 60 seconds ago gives -15 and no restart. On first launch both
        // values are 0, so the difference is negative.
        if (currTimeNum - timeGap > 0) {
            //如果还在计时就开始计时
            btnGetCode.startCountDownTimer((currTimeNum - timeGap) * 1000L, 1000L, "%ds");
        }
    }

    /**
     * Called before the empty and format checks on click, so the button state matches the field
     * before any toast or request.
     */
    private void getCodeValidate() {
        String phoneNum = cetPhone.getText().toString();
        if (!TextUtils.isEmpty(phoneNum) && RegexUtils.checkMobile(phoneNum)) {
            btnGetCode.setEnableCountDown(true);
            setbtnGetCodeEnable();
        } else {
            setbtnGetCodeDisabled();
        }
    }

    private void setbtnGetCodeEnable() {
        isbtnGetCodeEnabled = true;
        btnGetCode.setEnableCountDown(true);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorTheme));
    }

    private void setbtnGetCodeDisabled() {
        isbtnGetCodeEnabled = false;
        btnGetCode.setEnableCountDown(false);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorLight));
    }

    /**
     * Mirrors the checkbox listener's rule from the code side: code length, phone validity and the
     * tick all have to hold.
     */
    private void textChangedMethodForValidateCode(Object s) {
        // Stores the code before the checks so textChangedMethod sees the latest value.
        validateCode = s.toString();
        // Exactly 6 characters are needed; 5 or 7 disable login.
        if (Utils.isEmpty(s.toString()) || s.toString().length() != 6) {
            setLoginBtnDisabled();
        } else {
            if (Utils.isEmpty(cetPhone.getText().toString()) || !RegexUtils.checkMobile(cetPhone.getText().toString())) {
                setLoginBtnDisabled();
            } else {
                // With the box unticked nothing changes here; ticking it later goes through the
                // checkbox listener.
                if (cbCheck.isChecked()) {
                    setLoginBtnEnable();
                }
            }
        }
    }

    private void setLoginBtnDisabled() {
        // Passes false for the live button and true for its disabled twin through showCtrl, and
        // also stops the live one taking clicks.
        ViewUtils.showCtrl(rbtnLogin, false);
        ViewUtils.showCtrl(rbtnLoginDisable, true);
        rbtnLogin.setClickable(false);
    }

    private void setLoginBtnEnable() {
        ViewUtils.showCtrl(rbtnLogin, true);
        ViewUtils.showCtrl(rbtnLoginDisable, false);
        rbtnLogin.setClickable(true);
    }

    /**
     * 功能描述 获取token
     *
     * @param code     验证码或者微信code
     * @param authType 验证方式 1-验证码 2-微信
     */
    private void getAuthToken(String code, int authType) {
        // The phone field is sent for both auth types, including WeChat, where code is the WeChat
        // code.
        getAuthToken(BusinessUtils.getRequestBody(new GetAuthTokenParams(cetPhone.getText().toString(), authType, code)));
    }

    @Subscribe
    public void onEventMainThread(Object event) {
        // Other event types posted on the bus are ignored.
        if (event instanceof WeiXinTransmit) {
            WeiXinTransmit wxTransmit = (WeiXinTransmit) event;
            getAuthToken(wxTransmit.getCode(), Const.USER_LOGIN_TYPE_WX);
        }
    }


    @Override
    public void respSuccess(Object data) {
        super.respSuccess(data);
        if (data instanceof GetAuthTokenResults) {
            GetAuthTokenResults getAuthTokenResults = (GetAuthTokenResults) data;
            String token = getAuthTokenResults.getData();
            // The token is saved under user_token and in App.token, then the profile request is
            // sent with BusinessUtils.returnToken().
            SPUtil.put("user_token", token);
            App.token = token;
            getUserInfo(true, BusinessUtils.returnToken());
        } else if (data instanceof UserInfoResults) {
            UserInfoResults userInfoResults = (UserInfoResults) data;
            // A banned account is logged out and the page returns at once, without opening another
            // screen.
            if (Utils.getBoolean(userInfoResults.getData().getBanned())) {
                ViewUtils.toast(ResUtil.getString(R.string.user_msg_account_already_frozen));
                BusinessUtils.logOutAndClearData(context, false);
                context.finish();
                return;
            } else if (Utils.isEmpty(userInfoResults.getData().getUsername())) {
                // An account with no username goes to the nickname editor, without the login event
                // or initUserInfo.
                UserNickNameEditActivity.launch(context);
            } else {
                //登录成功发送广播
                BusProvider.getBus().post("EBUS_LOGIN_SUCCESS");
                BusinessUtils.initUserInfo(userInfoResults);
                MainActivity.launch(context);
            }
            // Both non-banned paths close the login page after launching the next screen.
            context.finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //记住当前输入的手机号
        if (!TextUtils.isEmpty(cetPhone.getText().toString())) {
            // Saved in a static field so that initbtnGetCode can put the number back when the page
            // opens again.
            currPhoneNum = cetPhone.getText().toString();
        } else {
            currPhoneNum = "";
        }

        String btnText = btnGetCode.getText().toString();
        if (!btnText.equals(getResources().getString(R.string.login_btn_get_code)) && !TextUtils.isEmpty(btnText)) {
            // Drops the last character of the countdown label; for example, 45s becomes 45,
            // matching the %ds format used when the countdown starts.
            String currTimeString = btnText.substring(0, btnText.length() - 1);
            //记住“获取短信验证码”的剩余时间
            currTimeNum = Integer.valueOf(currTimeString);
            previousTime = System.currentTimeMillis();
        } else {
            // Zero values make the next initbtnGetCode skip the restart.
            currTimeNum = 0;
            previousTime = 0;
        }
    }


    @OnClick({R.id.iv_wechat, R.id.iv_back,R.id.tv_agreement, R.id.btn_get_code, R.id.rbtn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                // When AppUtils.isWeixinAvilible reports the app missing, only a toast is shown
                // and no request is made.
                if (AppUtils.isWeixinAvilible(context)) {
                    BusinessUtils.wxAuthorization(context);
                } else {
                    ViewUtils.toast(ResUtil.getString(R.string.wx_not_installed));
                }
                break;
            case R.id.iv_back:
                context.finish();
                break;
            case R.id.tv_agreement:
                BusinessUtils.intoWebViewByUrl(context, ResUtil.getString(R.string.nav_user_agreement), Const.WEB_PAGE_AGREEMENT);
                break;
            case R.id.btn_get_code:
                getCodeValidate();

                // These checks repeat the ones in getCodeValidate so that the user is told why no
                // SMS is sent.
                if (Utils.isEmpty(cetPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_no_phone));
                    return;
                }
                if (!RegexUtils.checkMobile(cetPhone.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_error_phone));
                    return;
                }
                Map<String, String> smsParams = new HashMap<>();
                smsParams.put("phone", cetPhone.getText().toString());
                smsParams.put("type", Const.DEFAULT_SMS_CODE_TYPE_LOGIN);
                // Requests an SMS code of the login type for the typed phone, together with the
                // current token.
                smsCode(BusinessUtils.returnToken(), smsParams);
                break;
            case R.id.rbtn_login:
                // Only emptiness is checked here; code length and phone validity are left to the
                // watchers that enable this button.
                if (Utils.isEmpty(cetValidateCode.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_error_valid_code));
                    return;
                }
                getAuthToken(cetValidateCode.getText().toString(), Const.USER_LOGIN_TYPE_PHONE);
                break;
        }
    }


    @Override
    public void showBottomLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showErrorLayout() {

    }
}
