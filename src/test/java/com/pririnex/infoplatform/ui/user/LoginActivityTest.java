/*
 * Tests sign-in against the server. The paths are an SMS code entered from the home drawer, WeChat
 * with the SDK's answer delivered through WXEntryActivity, and the agreement link opening a page
 * the server serves. It also checks two refusals made on the client. The SMS path needs this
 * order: phone, get code, wait for the server's code, type it, tick the agreement box, log in. A
 * successful sign-in leaves App.token equal to the stored SP_USER_TOKEN.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.ui.comm.WebActivity;
import com.pririnex.infoplatform.utils.SPUtil;
import com.pririnex.infoplatform.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * WeChat's package: the sign-in request must target it, and the answer built below claims to
     * come from it.
     */
    private static final String WECHAT = "com.tencent.mm";

    @Before
    public void setUp() {
        AppTestSupport.enableClicks();
        AppTestSupport.startServer();
    }

    /** The login screen as the home screen's drawer header opens it. */
    private static LoginActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer entry is found by its home_nav_login text, and LoginActivity must be what the
        // tap started.
        UserScreens.tapDrawerEntry(main, main.getString(R.string.home_nav_login));
        return UserScreens.follow(main, LoginActivity.class);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void logsInWithTheSmsCodeTheServerSent() {
        LoginActivity login = openFromHome();
        type(login, R.id.cet_phone, AppTestSupport.PHONE);
        AppTestSupport.click(login, R.id.btn_get_code);
        // The server's code arrives asynchronously. Once it exists, the button shows a countdown
        // starting at "60s".
        UserScreens.waitForCode(AppTestSupport.PHONE);
        assertEquals("60s", ((TextView) login.findViewById(R.id.btn_get_code)).getText().toString());

        // StubServer.smsCode gives the code the stub server generated for this phone, so the test
        // types what the user would receive.
        type(login, R.id.cet_valide_code, StubServer.smsCode(AppTestSupport.PHONE));
        // With the agreement unticked, the disabled login button is the one shown. Ticking
        // cb_check shows the enabled rbtn_login instead.
        assertTrue(login.findViewById(R.id.rbtn_login_disable).isShown());
        AppTestSupport.click(login, R.id.cb_check);
        assertTrue(login.findViewById(R.id.rbtn_login).isShown());
        AppTestSupport.click(login, R.id.rbtn_login);
        AppTestSupport.waitFor("the login", login::isFinishing);

        // On success the login screen finishes and starts MainActivity. Memory and storage then
        // hold the same token, and the user info names the server's user for this phone.
        UserScreens.follow(login, MainActivity.class);
        assertEquals(App.token, SPUtil.getString(Const.SP_USER_TOKEN));
        assertEquals("Li Ming", App.userInfo.getData().getUsername());
    }

    @Test
    public void logsInWithWeChatThroughWXEntryActivity() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.click(login, R.id.iv_wechat);
        // Before WeChat is installed, a tap only shows the wx_not_installed toast.
        assertEquals(login.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());

        AppTestSupport.installWeChat();
        AppTestSupport.click(login, R.id.iv_wechat);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        // The request's extras are read back into a SendAuth.Req to check it asks for
        // Const.WX_LOGIN_SCOPE.
        assertEquals(Const.WX_LOGIN_SCOPE, new SendAuth.Req(request.getExtras()).scope);

        // WeChat answers the sign-in request through the SDK's channel, as the WeChat app does
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-code-1";
        // The response carries the app's package as its state and is written into a bundle, along
        // with the wx_token_key entry the SDK channel uses.
        resp.state = app.getPackageName();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The message targets this app and names Const.PAY_WEIXIN_APP_ID in its sendresp content.
        args.content = "weixin://sendresp?appid=" + Const.PAY_WEIXIN_APP_ID;
        args.bundle = bundle;
        // Overriding getPackageName on a wrapper of the application makes the SDK send the message
        // as com.tencent.mm.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        // Sending starts WXEntryActivity, which must finish as soon as it has handled the
        // response.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());

        // a WeChat identity the server has not seen is a new user, who chooses a nickname first
        AppTestSupport.waitFor("the login", login::isFinishing);
        UserScreens.follow(login, UserNickNameEditActivity.class);
        // The token is already stored when the nickname screen opens.
        assertEquals(App.token, SPUtil.getString(Const.SP_USER_TOKEN));
    }

    @Test
    public void agreementOpensInTheWebPageServedByTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.click(login, R.id.tv_agreement);
        WebActivity web = UserScreens.follow(login, WebActivity.class);
        assertEquals(login.getString(R.string.nav_user_agreement),
                ((TextView) web.findViewById(R.id.tv_nav_title)).getText().toString());
        // The WebView sits somewhere under ll_webview_parent, so webView() searches that subtree.
        WebView page = webView(web.findViewById(R.id.ll_webview_parent));
        assertEquals(Const.WEB_PAGE_AGREEMENT, shadowOf(page).getLastLoadedUrl());
        // The agreement URL is fetched directly. A Scanner with the "\A" delimiter returns the
        // whole body as one token, which must hold the expected wording.
        try (InputStream in = new URL(Const.WEB_PAGE_AGREEMENT).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Points bought or earned"));
        }
    }

    private static WebView webView(View view) {
        // Depth-first search: the view itself if it is a WebView, otherwise each child in order.
        // For a view that is not a ViewGroup, the loop ends at once and null is returned.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void wrongPhoneNumberGetsItsToastAndNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seven-digit number is refused before any request. The error toast shows, the button
        // keeps its get-code label instead of a countdown, and the stub server holds no code for
        // that number.
        type(login, R.id.cet_phone, "1380000");
        AppTestSupport.click(login, R.id.btn_get_code);
        assertEquals(login.getString(R.string.msg_error_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(login.getString(R.string.login_btn_get_code),
                ((TextView) login.findViewById(R.id.btn_get_code)).getText().toString());
        assertNull(StubServer.smsCode("1380000"));
    }

    @Test
    public void emptyCodeGetsItsToastAndNoLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_phone, AppTestSupport.PHONE);
        // The agreement is ticked so only the missing code can stop the login.
        AppTestSupport.click(login, R.id.cb_check);
        AppTestSupport.click(login, R.id.rbtn_login);
        assertEquals(login.getString(R.string.msg_error_valid_code), ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor("a settled screen", () -> true);
        // Nothing may have been started from the application, and the stored token must still be
        // empty.
        assertNull(shadowOf(login.getApplication()).getNextStartedActivity());
        assertTrue(SPUtil.getString(Const.SP_USER_TOKEN).isEmpty());
    }
}
