/*
 * Tests the feedback screen with the server started. A non-empty message is sent, and the screen
 * finishes with a success toast. An empty one is refused on the client with exactly one toast. A
 * token the server does not accept signs the user out and leads to the login screen. Only the
 * first two tests sign in. The third sets an unknown token in both App.token and SPUtil storage
 * before opening the screen.
 */
package com.pririnex.infoplatform.ui.user;

import android.widget.EditText;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Before
    public void setUp() {
        AppTestSupport.enableClicks();
        AppTestSupport.startServer();
    }

    @Test
    public void sendsFeedback() {
        AppTestSupport.login();
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("Please add a dark theme.");
        // The counter shows typed length over 500. The 24-character message gives "24/500".
        assertEquals("24/500", ((TextView) feedback.findViewById(R.id.tv_txt_count)).getText().toString());
        AppTestSupport.click(feedback, R.id.rbtn_submit);
        AppTestSupport.waitFor("the answer", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.user_msg_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackGetsItsToastAndIsNotSent() {
        AppTestSupport.login();
        FeedbackActivity feedback = open();
        AppTestSupport.click(feedback, R.id.rbtn_submit);
        assertEquals(feedback.getString(R.string.user_msg_feedback_content_is_empty), ShadowToast.getTextOfLatestToast());
        // Exactly one toast means only the empty-content check reported, and the screen stays
        // open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void unknownTokenLogsTheUserOut() {
        App.token = "not-a-token";
        // The token is set in memory and in shared preferences so both hold the same unknown
        // value.
        SPUtil.put(Const.SP_USER_TOKEN, App.token);
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("Hello");
        AppTestSupport.click(feedback, R.id.rbtn_submit);
        AppTestSupport.waitFor("the logout", () -> App.token == null);
        // Signing out nulls App.token and empties the stored token, while the feedback screen
        // itself stays open.
        assertTrue(SPUtil.getString(Const.SP_USER_TOKEN).isEmpty());
        assertFalse(feedback.isFinishing());
        // The feedback screen must have started LoginActivity.
        UserScreens.follow(feedback, LoginActivity.class);
    }
}
