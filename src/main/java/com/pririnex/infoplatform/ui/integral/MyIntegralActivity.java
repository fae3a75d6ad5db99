/*
 * Shows the user's points balance and tops it up through WeChat Pay or Alipay. The entered amount
 * is mirrored into tvMoney. onViewClicked records the chosen method in payStyle and, on recharge,
 * validates the amount and calls loadPayData. The prepare response in respSuccess picks the path:
 * a WeChat result is sent as a PayReq through the WeChat SDK, while an Alipay order string is paid
 * on a background thread whose result returns to mHandler. A successful Alipay payment posts
 * EBUS_USER_INFO_UPDATE, and an EBUS_SELECT_USER_MONEY event redraws the balance from
 * App.userInfo.
 */
package com.pririnex.infoplatform.ui.integral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.alipay.PayResult;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.model.request.ReChargePrepareParams;
import com.pririnex.infoplatform.model.results.ReChargeAliPayPrepareResults;
import com.pririnex.infoplatform.model.results.ReChargeWxPrepareResults;
import com.pririnex.infoplatform.present.PBaseActivityPager;
import com.pririnex.infoplatform.ui.base.BasePagerActivity;
import com.pririnex.infoplatform.utils.AppUtils;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.ResUtil;
import com.pririnex.infoplatform.utils.Utils;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.pririnex.infoplatform.widget.CustomTitlebar;
import com.pririnex.infoplatform.widget.RadiusButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 我的积分
 */
public class MyIntegralActivity extends BasePagerActivity<PBaseActivityPager> implements CustomTitlebar.TitleBarOnClickListener {

    @BindView(R.id.nav)
    CustomTitlebar ctNav;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.cb_wxpay)
    ImageView cbWxpay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.cb_alipay)
    ImageView cbAlipay;
    @BindView(R.id.rbtn_recharge)
    RadiusButton rbtnRecharge;
    @BindView(R.id.edt_integral)
    EditText edtIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /*付款方式: 1 微信, 2 支付宝*/
    int payStyle = 2;

    /**
     * 跳转界面方法
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Opens the screen with an empty Bundle.
        Router.newIntent(activity).to(MyIntegralActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        ctNav.setAction(this);
        // tvMoney shows the typed text unchanged, so entering 25 displays 25; an empty field shows
        // 0.
        edtIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMoney.setText(Utils.isEmpty(s.toString()) ? "0" : s.toString());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The balance is read from the cached App.userInfo rather than requested, so App.userInfo
        // and its data must already be set when the screen opens.
        tvIntegral.setText(String.valueOf(App.userInfo.getData().getJiFen()));
    }

    private void loadPayData(double payPrice, int payType) {
        // The amount and method go into the request body, and the method is also passed to
        // getPayData on its own.
        ReChargePrepareParams params = new ReChargePrepareParams(payPrice, payType);
        getPayData(BusinessUtils.returnToken(), payType, BusinessUtils.getRequestBody(params));
    }

    @Subscribe
    public void onEventMainThread(String action) {
        // Re-reads the balance from App.userInfo, so it shows whatever was stored there before
        // this event was posted.
        if (action.equals("EBUS_SELECT_USER_MONEY")) {
            tvIntegral.setText(String.valueOf(App.userInfo.getData().getJiFen()));
        }
    }

    /**
     * 网络请求成功监听(NET::)
     */
    @Override
    public void respSuccess(Object object) {
        super.respSuccess(object);

        if (object instanceof ReChargeWxPrepareResults) {
            ReChargeWxPrepareResults mResult = (ReChargeWxPrepareResults) object;
            // Every PayReq field is copied from the server's prepare data; extData is left empty.
            wechatPay(mResult.getData().getAppid(), mResult.getData().getMch_id(), mResult.getData().getPrepayid(),
                    mResult.getData().getNonce_str(), mResult.getData().getTimestamp(), mResult.getData().getPackageX(),
                    mResult.getData().getSign(), "");
        } else if (object instanceof ReChargeAliPayPrepareResults) {
            ReChargeAliPayPrepareResults mResult = (ReChargeAliPayPrepareResults) object;
            aliPay(mResult.getData().getResult());
        }
    }

    private void aliPay(final String orderInfo) {
        // payV2 runs on a new thread. Its result map is sent to mHandler as message 2, so the
        // toast and bus post happen on the thread that created mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(orderInfo, false);

            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    /**
     * Created without a Looper during field initialization, so it is tied to the thread that
     * builds the activity and handles the Alipay result there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    // Only a status string equal to 9000 counts as success, which shows a toast
                    // and posts EBUS_USER_INFO_UPDATE. Any other status, including null, shows the
                    // abnormal toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ViewUtils.toast(getString(R.string.pay_success));

                        BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
                    } else {
                        ViewUtils.toast(getString(R.string.pay_abnormal));
                    }

                    break;
                default:
                    break;
            }
        }
    };

    protected void wechatPay(String app_id, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign, String extData) {
        // The API object is created with the app id taken from the prepare response.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, app_id);

        final PayReq req = new PayReq();
        req.appId = app_id;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Hands the request to WeChat; no payment result is handled in this class.
        wxapi.sendReq(req);
    }

    /**
     * @param v
     * @describe 点击监听
     */
    @Override
    public void performAction(View v) {
        // The right title bar item opens the points history.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
            case R.id.tv_nav_right:
                IntegralListActivity.launch(context);
                break;
        }
    }

    @OnClick({R.id.rl_wxpay, R.id.rl_alipay, R.id.rbtn_recharge})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_wxpay:
                // Selecting a row stores its method in payStyle and swaps the two check icons, so
                // exactly one shows as active.
                payStyle = 1;

                cbAlipay.setImageResource(R.drawable.ic_check_normal);
                cbWxpay.setImageResource(R.drawable.ic_check_active);
                break;
            case R.id.rl_alipay:
                payStyle = 2;

                cbAlipay.setImageResource(R.drawable.ic_check_active);
                cbWxpay.setImageResource(R.drawable.ic_check_normal);
                break;
            case R.id.rbtn_recharge:
                // WeChat Pay proceeds only when WeChat is installed.
                if (payStyle != 1 || AppUtils.isWeixinAvilible(context)) {
                    // Example: with Alipay selected, entering 12.5 calls loadPayData(12.5, 2). An
                    // empty field, or a value of 0 or below, only shows a toast.
                    if (!Utils.isEmpty(edtIntegral.getText().toString())) {
                        double payPrice = Double.valueOf(edtIntegral.getText().toString());
                        if (payPrice <= 0) {
                            ViewUtils.toast(ResUtil.getString(R.string.user_msg_recharge_money_must_greater_than_zero));
                        } else {
                            loadPayData(payPrice, payStyle);
                        }
                    } else {
                        ViewUtils.toast(ResUtil.getString(R.string.user_msg_recharge_money_error));
                    }
                } else {
                    ViewUtils.toast(ResUtil.getString(R.string.wx_not_installed));
                }
                break;
        }
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public void showEmptyLayout(String msg) {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // This screen has no list, so no adapter is provided.
        return null;
    }

    @Override
    public boolean useEventBus() {
        // Opts into the event bus for onEventMainThread.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

}
