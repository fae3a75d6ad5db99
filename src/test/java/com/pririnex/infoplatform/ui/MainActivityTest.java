/*
 * Robolectric tests of the start-up screens and the home screen against the in-process backend,
 * which setUp puts back to its seed data before each test. One test walks splash, guide and home
 * by hand, building each activity from the intent the one before it started. The others check the
 * error layout while the backend is stopped, and that a destroyed home screen leaves
 * NetStateReceiver's observers. tearDown starts the server again, so a test that stopped it does
 * not leave it down for the next.
 */
package com.pririnex.infoplatform.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.net.netstate.NetStateReceiver;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.launcher.GuideActivity;
import com.pririnex.infoplatform.ui.launcher.WelcomeActivity;
import com.pririnex.infoplatform.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.start();
    }

    private static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest intent the application's shadow has recorded as started,
        // or null when there is none.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startWalksSplashAndGuideToTheHomeNews() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1700 ms on the looper clock is still inside the splash's delay, so nothing may have
        // started yet; 100 ms more, 1800 ms in all, must start the guide and finish the splash.
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNull(nextStarted(welcome));
        shadowOf(welcome.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent guideIntent = nextStarted(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        // Moves to the guide's third page and idles, so the switch is complete before enter is
        // clicked.
        pager.setCurrentItem(2);
        shadowOf(guide.getMainLooper()).idle();
        guide.findViewById(R.id.rbtn_guide_enter).performClick();
        // Entering stores "1" under SP_IS_LAST_VERSION, then starts the home screen.
        assertEquals("1", SPUtil.getString(Const.SP_IS_LAST_VERSION));
        Intent mainIntent = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // The news arrive from the backend off the main thread, so the test polls until at least
        // one title row is laid out.
        AppTestSupport.waitFor("the news", () -> titles(list).size() > 0);
        // Only the first three laid-out titles are compared, in the order the seeded news come
        // back; the seed also supplies 3 banners.
        assertEquals(Arrays.asList("Audio: interview with a credit analyst (members)", "Audio: weekly leasing news",
                "Video: pricing residual value (members)"), titles(list).subList(0, 3));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    private static List<String> titles(RecyclerView list) {
        // Only rows now attached to the list count, so rows not yet laid out are missed; a row
        // without tv_title adds nothing.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void newsListShowsTheErrorLayoutWhenTheServerIsDown() {
        // With the backend stopped before the screen is built, its first load fails and shows the
        // network-error message and icon, with no rows in the adapter.
        StubServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView message = main.findViewById(R.id.empty_tv_msg);
        AppTestSupport.waitFor("the error layout", () -> message.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.msg_net_abnormal), message.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_iv_icon).getVisibility());
        assertEquals(0, main.getAdapter().getItemCount());
    }

    @Test
    public void aClosedScreenTakesNoMoreNetworkCallbacks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The observer is read by reflection and must be registered while the screen is alive.
        Object observer = ReflectionHelpers.getField(controller.get(), "mNetChangeObserver");
        assertTrue(ReflectionHelpers.<List<?>>callStaticMethod(NetStateReceiver.class, "currentObservers").contains(observer));
        // After pause, stop and destroy it must be gone from the list, so later network changes do
        // not reach a destroyed screen.
        controller.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<List<?>>callStaticMethod(NetStateReceiver.class, "currentObservers").contains(observer));
    }
}
