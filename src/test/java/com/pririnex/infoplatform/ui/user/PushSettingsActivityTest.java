/*
 * Checks the push settings screen against the test server after a login. open() builds the screen
 * and waits until its six switches, read as a string of 0/1 flags, match the flags the server
 * returns. The tests then flip the master switch or one detail switch, check the flags on screen,
 * and wait for the server to hold the same flags. The first test also checks that a newly opened
 * screen shows them.
 */
package com.pririnex.infoplatform.ui.user;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.UserPushSettingsResults;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsActivityTest {
    /**
     * The order here must match the field order in serverSettings, because the two strings are
     * compared position by position; the master switch comes first.
     */
    private static final int[] SWITCHES = {R.id.sb_key_switch, R.id.sb_news_project_reply, R.id.sb_received_msg,
            R.id.sb_received_comment, R.id.sb_news_reply, R.id.sb_article_auditing_change};

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    private PushSettingsActivity open() {
        PushSettingsActivity activity = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        // The settings arrive asynchronously. Comparing right after setup would read the switches'
        // starting states rather than the server's values.
        AppTestSupport.waitFor("the settings", () -> serverSettings().equals(shown(activity)));
        return activity;
    }

    private static String shown(PushSettingsActivity activity) {
        StringBuilder flags = new StringBuilder();
        for (int id : SWITCHES) {
            flags.append(((SwitchButton) activity.findViewById(id)).isChecked() ? 1 : 0);
        }
        return flags.toString();
    }

    private static String serverSettings() {
        UserPushSettingsResults.DataBean data = Api.getApiService()
                .getPushSettings(BusinessUtils.returnToken()).blockingFirst().getData();
        // The leading "" makes + join the six values as text instead of adding them when they are
        // numbers.
        return "" + data.getOne() + data.getProject() + data.getRecieveMessage() + data.getRecieveEstimation()
                + data.getNews() + data.getArticleApprovalState();
    }

    @Test
    public void masterSwitchTurnsAllOnAndOffAndTheServerKeepsThem() {
        PushSettingsActivity activity = open();
        activity.findViewById(R.id.rl_key_switch).performClick();
        // The master switch's state after the click decides the expected pattern. This lets the
        // test pass whichever state the server started in.
        boolean on = ((SwitchButton) activity.findViewById(R.id.sb_key_switch)).isChecked();
        String all = on ? "111111" : "000000";
        assertEquals(all, shown(activity));
        AppTestSupport.waitFor("the server to keep them", () -> all.equals(serverSettings()));
        // Opening a second screen proves that the stored flags come back from the server, not only
        // from local view state.
        assertEquals(all, shown(open()));

        activity.findViewById(R.id.rl_key_switch).performClick();
        String none = on ? "000000" : "111111";
        assertEquals(none, shown(activity));
        AppTestSupport.waitFor("the server to keep them", () -> none.equals(serverSettings()));
        assertEquals(none, shown(open()));
    }

    @Test
    public void detailSwitchSetsTheMasterSwitch() {
        PushSettingsActivity activity = open();
        // Turns the master switch on first, so all six flags start as "111111".
        if (!((SwitchButton) activity.findViewById(R.id.sb_key_switch)).isChecked()) {
            activity.findViewById(R.id.rl_key_switch).performClick();
        }
        SwitchButton newsReply = activity.findViewById(R.id.sb_news_reply);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) toggles the switch, as the next assertion shows. "111111"
        // becomes "011101": news reply (fifth) goes off and the master switch (first) follows it.
        newsReply.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(newsReply.isChecked());
        assertEquals("011101", shown(activity));
        AppTestSupport.waitFor("the server", () -> "011101".equals(serverSettings()));

        // Turning the one detail switch back on sets the master switch again, so all six flags
        // return to "111111".
        newsReply.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(((SwitchButton) activity.findViewById(R.id.sb_key_switch)).isChecked());
        AppTestSupport.waitFor("the server", () -> "111111".equals(serverSettings()));
    }
}
