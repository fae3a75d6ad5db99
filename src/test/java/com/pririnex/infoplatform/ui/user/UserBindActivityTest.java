/*
 * Tests binding a WeChat account from the bind screen of a logged-in user. The row starts out
 * showing the not-bound text. Tapping it starts an activity in WeChat's package. Robolectric only
 * records that start, so weChatAnswers plays back WeChat's reply through the SDK's message channel
 * into WXEntryActivity. The test then waits for the success toast and expects the row to show the
 * WeChat nickname the server now holds.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserBindActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    /** WeChat's answer to the sign-in request: it starts WXEntryActivity with the auth code. */
    private static void weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // This token entry tells the receiving activity that the bundle carries a WeChat message.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the start instead of running it, so the test checks that the intent
        // targets WXEntryActivity and creates that activity itself. Only onCreate is run here, not
        // the full setup.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    @Test
    public void bindWeChat() {
        // Runs before the bind screen is built, so the screen sees WeChat as present when it
        // starts.
        AppTestSupport.installWeChat();
        UserBindActivity activity = Robolectric.buildActivity(UserBindActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_not_bind), PhoneChangeTest.rowText(activity, R.string.user_bind_wechat));

        PhoneChangeTest.clickRow(activity, R.string.user_bind_wechat);
        // Clicking the row starts an activity in WeChat's package, which has to be read off before
        // weChatAnswers looks for the next started activity.
        assertEquals("com.tencent.mm", shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        weChatAnswers("wx-code-1");
        AppTestSupport.waitFor("the binding", () -> activity.getString(R.string.user_msg_bind_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The expected text is read back from the server, so the row must show whatever nickname
        // the binding stored.
        String nickname = Api.getApiService().getUserInfo(BusinessUtils.returnToken()).blockingFirst()
                .getData().getWxNickname();
        assertEquals(nickname, PhoneChangeTest.rowText(activity, R.string.user_bind_wechat));
    }
}
