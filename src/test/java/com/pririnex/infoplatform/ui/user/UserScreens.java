package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user screens' tests share: following the screen an activity starts, tapping a
 * drawer entry and waiting for an SMS code.
 */
final class UserScreens {

    private UserScreens() {
    }

    /** The activity that the given one started last, of the expected class, set up. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the server holds the phone's code and the screen has shown that it was sent. */
    static void waitForCode(String phone) {
        String sent = RuntimeEnvironment.getApplication().getString(R.string.msg_code_send_success);
        AppTestSupport.waitFor("the SMS code", () -> StubServer.smsCode(phone) != null
                && sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the home screen's drawer, scrolls its menu to the entry and taps it. */
    static void tapDrawerEntry(Activity main, String text) {
        AppTestSupport.click(main, R.id.iv_personalcenter);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        RecyclerView menu = (RecyclerView) drawer.getChildAt(0);
        for (int i = 0; i < menu.getAdapter().getItemCount()
                && AppTestSupport.findVisibleText(drawer, text) == null; i++) {
            menu.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
        }
        AppTestSupport.clickText(drawer, text);
    }
}
