package com.pririnex.infoplatform.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.WeiXinTransmit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to a sign-in request. An allowed sign-in hands its
 * auth code to the screen that asked (LoginActivity, UserBindActivity) as a WeiXinTransmit.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Const.PAY_WEIXIN_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BusProvider.getBus().post(new WeiXinTransmit(((SendAuth.Resp) resp).code));
        }
    }
}
