/*
 * Robolectric tests drive the video details screen against the stub server, following the same
 * steps as the audio tests. setUp registers a two-minute length for the video URL, opens paid item
 * 5 costing 30 points, and waits for its paywall text. Playback is read from the player's
 * currentState, and time passes by idling the main looper. tearDown closes every opened screen.
 */
package com.pririnex.infoplatform.ui.news;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.widget.CustomVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.jzvd.JZVideoPlayer;

import static com.pririnex.infoplatform.ui.news.NewsScreens.open;
import static com.pririnex.infoplatform.AppTestSupport.tap;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    private VideoDetailsActivity activity;
    private CustomVideoPlayer player;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        openVideo(5, 30, "video2.avi");
        waitForText(activity, "Spend 30 points to watch the full video");
        ShadowToast.reset();
    }

    /** Opens the video item as home does; the media engine under test plays its file as two minutes of video. */
    private void openVideo(int id, int integral, String file) {
        // This source is built from the application and a Uri. The test relies on it matching the
        // source the player opens for this URL, or the registered length would not apply.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(StubServer.baseUrl() + "files/" + file)), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        activity = open(VideoDetailsActivity.class, from ->
                VideoDetailsActivity.launch(from, new NewsTransmit(id, "MainActivity", integral))).get();
        player = activity.findViewById(R.id.videoplayer);
        TextView comments = activity.findViewById(R.id.tv_comm);
        AppTestSupport.waitFor("the comments", () -> comments.getText().toString().matches("Comments \\d+"));
    }

    @After
    public void tearDown() {
        NewsScreens.closeAll();
    }

    private static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void thePreviewEndsAfterAMinuteWhenNotPaid() {
        // Playback starts by tapping the view that shows "Play", as a user would.
        tap(waitForText(activity, "Play"));
        AppTestSupport.waitFor("playback", () -> player.currentState == JZVideoPlayer.STATE_PLAYING);
        // The preview limit is checked from both sides. There is no toast at 59 s, and at 61 s the
        // toast is shown and the player is back in STATE_NORMAL.
        advance(Duration.ofSeconds(59));
        assertNull(ShadowToast.getTextOfLatestToast());

        advance(Duration.ofSeconds(2));
        assertEquals("The free viewing preview has ended", ShadowToast.getTextOfLatestToast());
        assertEquals(JZVideoPlayer.STATE_NORMAL, player.currentState);
    }

    @Test
    public void playsAFreeVideoPastThePreview() {
        // The paid screen would take the preview's end as its own and stop every player.
        NewsScreens.closeAll();
        // Free item 4 uses a different file, so its length is registered separately.
        openVideo(4, 0, "video1.avi");
        tap(waitForText(activity, "Play"));
        AppTestSupport.waitFor("playback", () -> player.currentState == JZVideoPlayer.STATE_PLAYING);
        advance(Duration.ofSeconds(70));
        assertNull(ShadowToast.getTextOfLatestToast());
        // At 70 s, past the one-minute limit, the free video is still playing with no toast.
        assertEquals(JZVideoPlayer.STATE_PLAYING, player.currentState);
    }

    @Test
    public void unlocksTheVideoWithPointsAndPlaysItWhole() {
        // Unlocking starts playback on its own, with no tap on Play.
        tap(activity, R.id.rbtn_consume_integral);
        AppTestSupport.waitFor("playback", () -> player.currentState == JZVideoPlayer.STATE_PLAYING);
        // A balance of 470 is the assumed 500 less the item's 30 points.
        assertEquals(470, StubServer.points(AppTestSupport.PHONE));
        assertFalse(activity.findViewById(R.id.rbtn_consume_integral).isShown());

        // 90 s is well beyond the preview limit, and the paid-up video keeps playing.
        advance(Duration.ofSeconds(90));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(JZVideoPlayer.STATE_PLAYING, player.currentState);
    }

    @Test
    public void aTapBeforeTheContentArrivesDoesNothing() {
        // setUp's screen is closed and the server stopped, so the taps below reach a screen with
        // no content.
        NewsScreens.closeAll();
        StubServer.stop();
        try {
            activity = open(VideoDetailsActivity.class, from ->
                    VideoDetailsActivity.launch(from, new NewsTransmit(5, "MainActivity", 30))).get();
            tap(activity, R.id.siv_collection);
            tap(activity, R.id.iv_fabulous);
            tap(activity, R.id.iv_forward);
        } finally {
            // The server is restarted even if a tap throws, so the refresh events that follow can
            // be answered.
            StubServer.start();
        }
        // Both refresh events are posted. "Comments 0" then shows the screen loaded again, and not
        // finishing shows the early taps did not close it.
        BusProvider.getBus().post("EBUS_COMMENTS_REFRESH");
        BusProvider.getBus().post("EBUS_ARTICLE_DETAILS_REFRESH");
        TextView comments = activity.findViewById(R.id.tv_comm);
        AppTestSupport.waitFor("the comments", () -> comments.getText().toString().equals("Comments 0"));
        assertFalse(activity.isFinishing());
    }
}
