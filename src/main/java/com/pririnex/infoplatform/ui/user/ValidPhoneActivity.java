/*
 * Verifies the user's current phone with an SMS code, then hands off to binding a new number. "Get
 * code" sends the stored phone and a type constant with the user's token. "Next step" requires a
 * non-empty code, then submits it, and a ValidPhoneResults response opens BindPhoneActivity and
 * closes this screen. Two static fields carry the code countdown across instances: onDestroy saves
 * the seconds still shown on the button, and the next initbtnGetCode subtracts the elapsed time
 * and resumes. The layout hooks are left empty, and there is no list adapter.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.ValidPhoneResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.ClearEditText;
import com.pririnex.infoplatform.widget.CountDownButton;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 原手机验证界面 Activity
 *
 */
public class ValidPhoneActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav) CustomTitlebar ctNav;
    @BindView(R.id.tv_section) TextView tvSection;
    @BindView(R.id.cet_valide_code) ClearEditText cetValidateCode;
    @BindView(R.id.btn_get_code) CountDownButton btnGetCode;
    @BindView(R.id.rbtn_next_step) RadiusButton rbtnNextStep;

    private boolean isbtnGetCodeEnabled = false;
    private String validateCode = "";
    /**
     * Static, so it outlives this activity within the process; it holds the seconds left on the
     * countdown when the last instance was destroyed.
     */
    private static int currTimeNum = 0;
    /**
     * Time in milliseconds of that destroy. When it is 0 no countdown is pending, because the
     * elapsed time then dwarfs any saved seconds.
     */
    private static long previousTime = 0;

    /**
     * Opens the screen with an empty bundle; nothing is passed in.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ValidPhoneActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_valid_phone;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        initView();

    }

    public void initView(){

        initbtnGetCode();

        // The hint text is only filled when user info exists, and it shows the phone masked by
        // hideMobile between two string resources.
        if (!Utils.isEmpty(App.userInfo)){
            tvSection.setText(ResUtil.getString(R.string.user_valid_phone_section_header)
                    + Utils.hideMobile(BusinessUtils.returnUserPhone())
                    + ResUtil.getString(R.string.user_valid_phone_section_footer));

        }

        validateCode = cetValidateCode.getText().toString();

    }

    private void initbtnGetCode() {

        long currTime = System.currentTimeMillis();
        // Integer division drops partial seconds. For example, if 45 was saved and 20.9 s have
        // passed, diff is 20 and leftNum is 25, so the countdown restarts at 25000 ms.
        long diff = (currTime - previousTime) / 1000;
        long leftNum = currTimeNum - diff;
        if (leftNum > 0){
            // Ticks each second with labels like "25s"; onDestroy relies on that trailing "s" when
            // it reads the number back.
            btnGetCode.startCountDownTimer(leftNum*1000,1000,"%ds");
            setbtnGetCodeDisabled();
        } else {
            setbtnGetCodeEnable();
        }
    }

    private void setbtnGetCodeEnable() {
        btnGetCode.setEnableCountDown(true);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorTheme));
    }

    private void setbtnGetCodeDisabled() {
        btnGetCode.setEnableCountDown(false);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorLight));
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String text) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        return null;
    }


    /**
     * Submits the current token together with whatever code is in the input at click time.
     */
    private void validateOldPhone() {
        validateOldPhone(BusinessUtils.returnToken(), cetValidateCode.getText().toString());
    }

    @Override
    public void respSuccess(Object bean) {
        super.respSuccess(bean);
        // Only a ValidPhoneResults moves on; any other response gets only the base class handling.
        if (bean instanceof ValidPhoneResults){
            //跳转到输入新的手机号码的界面
            BindPhoneActivity.launch(context);
            context.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        String btnTxt = btnGetCode.getText().toString();
        // The default label or empty text means no countdown is running, so both statics are
        // reset.
        if (btnTxt.equals(getResources().getString(R.string.login_btn_get_code)) || (TextUtils.isEmpty(btnTxt))){
            currTimeNum = 0;
            previousTime = 0;
        } else {
            // Drops the last character of a label like "37s" to store 37 seconds, and records now
            // as the start for the next elapsed-time check.
            currTimeNum = Integer.valueOf(btnTxt.substring(0,btnTxt.length()-1));
            previousTime = System.currentTimeMillis();
        }
    }

    @Override
    public void performAction(View view) {
        // Only the left nav icon is handled; it closes the screen.
        if (view.getId() == R.id.iv_nav_left){
            context.finish();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.rbtn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:

                // The phone comes from the stored user data, not from any input on this screen.
                Map<String,String> params = new HashMap<>();
                params.put("phone",BusinessUtils.returnUserPhone());
                params.put("type",Const.DEFAULT_SMS_CODE_TYPE_VALIDATE);
                smsCode(BusinessUtils.returnToken(),params);

                break;
            case R.id.rbtn_next_step:
                // Both the Editable and its string are checked; an empty code shows a toast and
                // sends no request.
                if (Utils.isEmpty(cetValidateCode.getText()) || Utils.isEmpty(cetValidateCode.getText().toString())) {
                    ViewUtils.toast(ResUtil.getString(R.string.msg_error_valid_code));
                } else {
                    validateOldPhone();
                }

                break;
        }
    }

}
