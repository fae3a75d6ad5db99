/*
 * Tests the nickname screen shown to a user who has none. setUp logs in with a phone the seed data
 * lacks and builds the screen. Saving a name must reach the server, finish the screen and start
 * the home screen, whose stored user and drawer header then show the name. Confirming with an
 * empty field must show a toast, keep the screen open and leave the server's nickname empty.
 */
package com.pririnex.infoplatform.ui.user;

import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UserNickNameEditActivityTest {

    /** A phone the seed data does not know: its first login creates a user without a nickname. */
    private static final String NEW_PHONE = "13900001234";

    /**
     * Built anew in setUp for each test, after the login, so it acts for the new user.
     */
    private UserNickNameEditActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.enableClicks();
        AppTestSupport.startServer();
        AppTestSupport.login(NEW_PHONE);
        screen = Robolectric.buildActivity(UserNickNameEditActivity.class).setup().get();
    }

    private static String serverNickname() {
        return Api.getApiService().getUserInfo(BusinessUtils.returnToken()).blockingFirst().getData().getUsername();
    }

    @Test
    public void setsTheNicknameAndOpensHome() {
        ((EditText) screen.findViewById(R.id.edt_nick_name)).setText("WangFang");
        AppTestSupport.click(screen, R.id.rbtn_confirm_edit);
        // The screen finishes only after the save, so the server check comes after this wait.
        AppTestSupport.waitFor("the nickname", screen::isFinishing);
        assertEquals("WangFang", serverNickname());

        // the home screen hears EBUS_USER_INFO_UPDATE and loads the user again
        MainActivity main = UserScreens.follow(screen, MainActivity.class);
        // The reload is asynchronous, so the test waits on App.userInfo before reading the header.
        AppTestSupport.waitFor("the user", () -> "WangFang".equals(App.userInfo.getData().getUsername()));
        TextView header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.tv_nav_user_name);
        // contentEquals compares against the CharSequence that getText returns without converting
        // it first.
        AppTestSupport.waitFor("the drawer header", () -> "WangFang".contentEquals(header.getText()));
    }

    @Test
    public void emptyNicknameGetsItsToastAndIsNotSent() {
        // Confirms with the field left empty.
        AppTestSupport.click(screen, R.id.rbtn_confirm_edit);
        assertEquals(screen.getString(R.string.user_msg_nickname_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The new user's nickname is still the empty string, so nothing was sent.
        assertEquals("", serverNickname());
    }
}
