package com.pririnex.infoplatform.ui.msg;

import android.view.View;
import android.view.ViewGroup;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The user's notices; tapping an unread one marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    @Test
    public void readingNoticeClearsItsNewMark() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the notices", () -> ViewTexts.row(list, "Which maintenance clause") != null);
        assertEquals(View.INVISIBLE, newMark(list, "Your identity verification has passed."));
        assertEquals(View.VISIBLE, newMark(list, "Which maintenance clause"));

        ViewTexts.row(list, "Which maintenance clause").performClick();
        ShadowLooper.idleMainLooper();
        AppTestSupport.waitFor("the notice read", () -> newMark(list, "Which maintenance clause") == View.INVISIBLE);
    }

    private static int newMark(ViewGroup list, String text) {
        return ViewTexts.row(list, text).findViewById(R.id.iv_msg_new_flag).getVisibility();
    }
}
