/*
 * Tests changing the signed-in user's phone on the server. The old number is confirmed by SMS code
 * on ValidPhoneActivity, then the new one is bound on BindPhoneActivity, and both the server and
 * the locally cached phone must follow. The row helpers find the bind list's phone row by label
 * among the laid-out children. next() builds whatever activity the previous one started, and
 * bindNewPhone drives the bind screen with either the real code or one certain to differ.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {
    private static final String NEW_PHONE = "13900000009";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    /** The activity the given one started, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the started activity is not the expected class, before it is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The right-hand text of the bind row named name, or null while it is not shown. */
    static String rowText(UserBindActivity activity, int name) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Only children currently laid out are searched, so a row that is not laid out gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView menuName = list.getChildAt(i).findViewById(R.id.tv_menu_name);
            if (menuName != null && menuName.getText().toString().equals(activity.getString(name))) {
                // Rows are matched on the label string resource, so their position in the list
                // does not matter.
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_right_txt)).getText().toString();
            }
        }
        return null;
    }

    /** Taps the bind row named name. */
    static void clickRow(UserBindActivity activity, int name) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Rows are matched by label among laid-out children, the same way rowText finds them.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView menuName = list.getChildAt(i).findViewById(R.id.tv_menu_name);
            if (menuName != null && menuName.getText().toString().equals(activity.getString(name))) {
                list.getChildAt(i).performClick();
            }
        }
    }

    private static String serverPhone() {
        // Reads the phone from the server for the current token, apart from what the screens show.
        return Api.getApiService().getUserInfo(BusinessUtils.returnToken()).blockingFirst().getData().getPhone();
    }

    /** Types the new phone, asks for its code and taps finish with the given code. */
    private static BindPhoneActivity bindNewPhone(Activity from, boolean rightCode) {
        BindPhoneActivity bind = next(from, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.cet_phone)).setText(NEW_PHONE);
        bind.findViewById(R.id.btn_get_code).performClick();
        // The code request is asynchronous, so the helper waits until the stub server holds a code
        // for the new number before reading it.
        UserScreens.waitForCode(NEW_PHONE);
        String code = StubServer.smsCode(NEW_PHONE);
        // A code certain to differ from the real one: "000000", or "111111" when the real code is
        // "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) bind.findViewById(R.id.cet_valide_code)).setText(rightCode ? code : wrong);
        bind.findViewById(R.id.rbtn_finish).performClick();
        return bind;
    }

    @Test
    public void validOldPhoneThenBindNewPhone() {
        UserBindActivity userBind = Robolectric.buildActivity(UserBindActivity.class).setup().get();
        // The phone row's text is captured first so the list's later refresh can be detected as a
        // change.
        String oldRow = rowText(userBind, R.string.user_bind_phone);
        clickRow(userBind, R.string.user_bind_phone);

        // Tapping the phone row must lead to ValidPhoneActivity, which confirms the current number
        // first.
        ValidPhoneActivity valid = next(userBind, ValidPhoneActivity.class);
        valid.findViewById(R.id.btn_get_code).performClick();
        UserScreens.waitForCode(AppTestSupport.PHONE);
        ((EditText) valid.findViewById(R.id.cet_valide_code)).setText(StubServer.smsCode(AppTestSupport.PHONE));
        valid.findViewById(R.id.rbtn_next_step).performClick();
        // Passing the old-number check finishes ValidPhoneActivity, and the bind screen is the
        // activity it started.
        AppTestSupport.waitFor("the check", valid::isFinishing);

        BindPhoneActivity bind = bindNewPhone(valid, true);
        AppTestSupport.waitFor("the binding", bind::isFinishing);
        // The server and BusinessUtils' cached phone must both report the new number. The bind
        // row's text must then change from what it showed before.
        assertEquals(NEW_PHONE, serverPhone());
        assertEquals(NEW_PHONE, BusinessUtils.returnUserPhone());
        AppTestSupport.waitFor("the list", () -> !oldRow.equals(rowText(userBind, R.string.user_bind_phone)));
    }

    @Test
    public void wrongCodeOnBindPhoneKeepsTheOldPhone() {
        UserBindActivity userBind = Robolectric.buildActivity(UserBindActivity.class).setup().get();
        // The bind screen is started directly, without the old-number check, so the wrong-code
        // path is tested on its own.
        userBind.startActivity(new Intent(userBind, BindPhoneActivity.class));
        BindPhoneActivity bind = bindNewPhone(userBind, false);
        // The server's refusal arrives asynchronously as this exact toast text.
        AppTestSupport.waitFor("the answer", () -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The bind screen stays open, and neither the server's phone nor the cached phone changes.
        assertFalse(bind.isFinishing());
        assertEquals(AppTestSupport.PHONE, serverPhone());
        assertEquals(AppTestSupport.PHONE, BusinessUtils.returnUserPhone());
    }
}
