/*
 * Tests the points screen against the server. setUp logs in and builds MyIntegralActivity, which
 * each test reads through text(). Recharges are checked on both sides, the balance on screen and
 * StubServer.points, so a charge that showed on only one of them would fail. The WeChat case
 * builds WXPayEntryActivity from the intent fromWeChat makes, carrying a cancelled PayResp.
 */
package com.pririnex.infoplatform.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;
import com.pririnex.infoplatform.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My points: the balance, the history, and a recharge that is never paid (Alipay's stand-in and
 * WeChat both answer unpaid), so the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    private MyIntegralActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // Built fresh for each test and shared with text().
        activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
    }

    @Test
    public void showsBalanceAndOpensHistory() {
        // 500 is the logged-in user's starting balance, the same figure StubServer.points reports
        // in the recharge tests.
        assertEquals("500", text(R.id.tv_integral));

        AppTestSupport.click(activity.findViewById(R.id.tv_nav_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralListActivity.class.getName(), next.getComponent().getClassName());
        // The history screen is built from the started intent, so it opens with the extras the
        // points screen sent.
        IntegralListActivity list = Robolectric.buildActivity(IntegralListActivity.class, next).setup().get();
        AppTestSupport.waitFor("the points history", () -> AppTestSupport.texts(list.findViewById(R.id.recyclerview)).contains("Welcome bonus"));
        // The text 500 must also appear somewhere in the history list.
        assertTrue(AppTestSupport.texts(list.findViewById(R.id.recyclerview)).contains("500"));
    }

    @Test
    public void aFailedHistoryLoadMoreAsksForTheSamePageAgain() {
        // Built without an intent; the first page must load before load-more can be tried.
        IntegralListActivity history = Robolectric.buildActivity(IntegralListActivity.class).setup().get();
        XRecyclerView list = history.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the points history", () -> AppTestSupport.texts(list).contains("Welcome bonus"));

        AppTestSupport.loadMoreFailing(list);
        // pageStart still at DEFAULT_START shows that the failed request did not advance the page,
        // so the next load-more repeats it.
        assertEquals(Const.DEFAULT_START, history.pageStart);
    }

    /** Alipay is paid without WeChat installed. */
    @Test
    public void alipayRechargeEndsUnpaidAndBalanceStays() {
        ((EditText) activity.findViewById(R.id.edt_integral)).setText("50");
        // The money field follows the typed amount: typing 50 shows 50.
        assertEquals("50", text(R.id.tv_money));

        AppTestSupport.click(activity.findViewById(R.id.rbtn_recharge));
        AppTestSupport.waitFor("the Alipay answer", () -> "Payment failed or was cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", text(R.id.tv_integral));
        // The server's balance is checked too, so an unpaid order must leave it at 500.
        assertEquals(500, StubServer.points(AppTestSupport.PHONE));
    }

    @Test
    public void weChatRechargeCancelledInWeChatEndsUnpaid() {
        // WeChat Pay goes on only where WeChat is installed.
        AppTestSupport.installWeChat();
        AppTestSupport.click(activity.findViewById(R.id.rl_wxpay));
        // The WeChat row's check icon, read through its drawable's resource ID, shows the choice
        // took effect.
        assertEquals(R.drawable.ic_check_active, shadowOf(((ImageView) activity.findViewById(R.id.cb_wxpay)).getDrawable()).getCreatedFromResId());
        ((EditText) activity.findViewById(R.id.edt_integral)).setText("20");
        AppTestSupport.click(activity.findViewById(R.id.rbtn_recharge));
        // The wait ends once the latest dialog closes; if no dialog had been shown,
        // getLatestDialog would be null and the test would fail.
        AppTestSupport.waitFor("the prepared WeChat order", () -> !ShadowDialog.getLatestDialog().isShowing());

        // WeChat answers through WXPayEntryActivity, as it would after the user cancels.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The toast and balances are read right after setup runs the entry activity's creation
        // with this intent.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup();
        assertEquals("Payment failed or was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("500", text(R.id.tv_integral));
        assertEquals(500, StubServer.points(AppTestSupport.PHONE));
    }

    /** The intent WeChat sends back to the app's WXPayEntryActivity. */
    private static Intent fromWeChat(PayResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response fields, including errCode, into the extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // This checksum takes the same content, SDK version and package as the extras above, so
        // those values must change together.
        intent.putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // The command type marks the intent as a pay response.
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        return intent;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
