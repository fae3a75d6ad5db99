/*
 * Checks the notice list and its unread marks against the server. It starts from MainActivity so
 * the home screen's mark can be watched while the notice screen is open. The notice screen is
 * built from the intent the home screen starts. Load-more is tested by forcing a failure and
 * reading pageStart.
 */
package com.pririnex.infoplatform.ui.msg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's notices, opened from the home screen; reading the unread one clears its mark and the
 * home screen's.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    @Test
    public void readingNoticeClearsItsMarkAndTheHomeMark() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View homeMark = main.findViewById(R.id.iv_new_msg);
        // The logged-in user starts with an unread notice, so the home mark must show before
        // anything is tapped.
        AppTestSupport.waitFor("the home unread mark", () -> homeMark.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.iv_message).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class, next).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the notices", () -> AppTestSupport.rowContaining(list, "Which maintenance clause") != null);
        // A read notice hides its flag with INVISIBLE, while the home mark below clears with GONE.
        assertEquals(View.INVISIBLE, newMark(list, "Your identity verification has passed."));
        assertEquals(View.VISIBLE, newMark(list, "Which maintenance clause"));

        AppTestSupport.rowContaining(list, "Which maintenance clause").performClick();
        ShadowLooper.idleMainLooper();
        AppTestSupport.waitFor("the notice read", () -> newMark(list, "Which maintenance clause") == View.INVISIBLE);
        // The home screen stays built, so its mark can be watched clearing after the notice is
        // read.
        AppTestSupport.waitFor("the home mark cleared", () -> homeMark.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the notices", () -> AppTestSupport.rowContaining(list, "Which maintenance clause") != null);

        AppTestSupport.loadMoreFailing(list);
        // A failed request must leave the page counter where it was, so the next load-more asks
        // for the same page.
        assertEquals(Const.DEFAULT_START, activity.pageStart);
    }

    /**
     * Returns the visibility of the new-notice flag in the row containing text; a missing row
     * throws and fails the test.
     */
    private static int newMark(ViewGroup list, String text) {
        return AppTestSupport.rowContaining(list, text).findViewById(R.id.iv_msg_new_flag).getVisibility();
    }
}
