/*
 * Tests logging out from the home drawer. The test opens settings through the drawer entry, taps
 * logout, and confirms in the dialog. It then checks that the in-memory token and user and the
 * saved token are cleared, that settings is finishing, and that the login screen was started.
 */
package com.pririnex.infoplatform.ui.user;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.enableClicks();
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    @Test
    public void logOutFromTheHomeDrawerClearsTokenAndUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserScreens.tapDrawerEntry(main, main.getString(R.string.home_nav_settings));
        SettingsActivity settings = UserScreens.follow(main, SettingsActivity.class);

        AppTestSupport.click(settings, R.id.rbtn_logout);
        // The logout button alone only opens a dialog, and the saved token survives until the exit
        // button is confirmed.
        assertFalse(SPUtil.getString(Const.SP_USER_TOKEN).isEmpty());
        AppTestSupport.clickInLatestDialog(settings.getString(R.string.dialog_btn_exit));

        assertNull(App.token);
        assertNull(App.userInfo);
        assertTrue(SPUtil.getString(Const.SP_USER_TOKEN).isEmpty());
        assertTrue(settings.isFinishing());
        // follow asserts that the activity started last is LoginActivity and sets it up.
        UserScreens.follow(settings, LoginActivity.class);
    }
}
