package com.pririnex.infoplatform.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.utils.ViewUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns the result of a WeChat Pay request (MyIntegralActivity.wechatPay) here. It is handed
 * on as the Alipay result is: a paid order posts EBUS_USER_INFO_UPDATE so the points are read again.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen shows nothing: it reads WeChat's answer and closes.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Const.PAY_WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ViewUtils.toast(getString(R.string.pay_success));
                BusProvider.getBus().post("EBUS_USER_INFO_UPDATE");
            } else {
                ViewUtils.toast(getString(R.string.pay_abnormal));
            }
        }
    }
}
