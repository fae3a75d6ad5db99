/*
 * Robolectric tests drive the audio details screen against the stub server. setUp starts the
 * server, logs in, registers a two-minute length for the audio file's URL, opens paid item 7
 * through its launch method and waits for the paywall text. Tests then move the main looper's
 * clock forward to stand in for playback time, and read the seek bar's progress, the time label
 * and the latest toast. tearDown closes every screen a test opened, so no player or bus listener
 * carries over into the next test.
 */
package com.pririnex.infoplatform.ui.news;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.widget.AudioPlayer.AudioPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.droidlover.xdroidmvp.event.BusProvider;

import static com.pririnex.infoplatform.ui.news.NewsScreens.open;
import static com.pririnex.infoplatform.AppTestSupport.tap;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForComments;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioDetailsActivityTest {

    private AudioDetailsActivity activity;
    private SeekBar bar;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // Item 7 costs 10 points, and setUp's wait below expects exactly that price in the paywall
        // text.
        openAudio(7, 10, "audio2.wav");
        waitForText(activity, "Spend 10 points to listen to the full audio");
        // Clearing toasts here means a null toast in a test reflects only what that test did after
        // setup.
        ShadowToast.reset();
    }

    /** Opens the audio item as home does; the media engine under test plays its file as two minutes of audio. */
    private void openAudio(int id, int integral, String file) {
        // The registration must come before the screen opens, and its key must match the URL the
        // player is given: base URL, then "files/", then the name. Progress values are in
        // milliseconds, so 120_000 is two minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.baseUrl() + "files/" + file),
                new ShadowMediaPlayer.MediaInfo(120_000, 0));
        activity = open(AudioDetailsActivity.class, from ->
                AudioDetailsActivity.launch(from, new NewsTransmit(id, "MainActivity", integral))).get();
        bar = activity.findViewById(R.id.sb_progress);
        TextView comments = activity.findViewById(R.id.tv_comm);
        // A label of "Comments" followed by digits marks the screen's first load as done.
        AppTestSupport.waitFor("the comments", () -> comments.getText().toString().matches("Comments \\d+"));
    }

    @After
    public void tearDown() {
        NewsScreens.closeAll();
    }

    /** Lets the main clock run on, as playback time passes. */
    private static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Plays once the screen has found the audio file answering (its player exists from then on). */
    private void play() {
        // The private field "manager" is read by reflection. A tap made while it is still null is
        // ignored, as the no-content test shows, so play() must wait for it.
        AppTestSupport.waitFor("the audio check", () -> ReflectionHelpers.getField(activity, "manager") != null);
        tap(activity, R.id.rl_play);
        // The seek bar's maximum reaching 120_000 shows the player has taken the registered
        // length.
        AppTestSupport.waitFor("the player", () -> bar.getMax() == 120_000);
    }

    @Test
    public void playsThePreviewAndStopsAtItsLimit() {
        play();
        advance(Duration.ofSeconds(30));
        // After 30 s the lower bound allows 1 s of slack, and the upper bound is the one-minute
        // preview limit.
        assertTrue(bar.getProgress() >= 29_000 && bar.getProgress() < 60_000);
        assertNull(ShadowToast.getTextOfLatestToast());

        advance(Duration.ofSeconds(40));
        // After 70 s in total, progress sits just past 60_000 instead of about 70_000, so playback
        // stopped at the one-minute mark.
        assertTrue(bar.getProgress() >= 60_000 && bar.getProgress() < 61_000);
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_current_time)).getText().toString());
        assertEquals("The free listening preview has ended", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Pressing play again at the limit must not resume. Progress stays frozen for 5 s and the
        // same toast appears again.
        tap(activity, R.id.rl_play);
        int stopped = bar.getProgress();
        advance(Duration.ofSeconds(5));
        assertEquals(stopped, bar.getProgress());
        assertEquals("The free listening preview has ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsAFreeAudioPastThePreview() {
        // This opens a second screen on top of setUp's, for free item 6. tearDown closes both.
        openAudio(6, 0, "audio1.wav");
        play();
        advance(Duration.ofSeconds(70));
        // 65_000 is well past the 60_000 preview limit, so no limit applied to the free item.
        assertTrue(bar.getProgress() > 65_000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlocksTheAudioWithPointsAndPlaysOn() {
        play();
        advance(Duration.ofSeconds(61));
        // 61 s pushes past the limit, and the clock label holds at 01:00.
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_current_time)).getText().toString());

        tap(activity, R.id.rbtn_consume_integral);
        AppTestSupport.waitFor("the unlock", () -> !activity.findViewById(R.id.rbtn_consume_integral).isShown());
        // With the item's price of 10, a balance of 490 means the seeded account held 500 before
        // the unlock.
        assertEquals(490, StubServer.points(AppTestSupport.PHONE));
        advance(Duration.ofSeconds(20));
        // Above 75_000 shows playback resumed from the one-minute mark and kept running for about
        // 20 s.
        assertTrue(bar.getProgress() > 75_000);
    }

    @Test
    public void fastBackAndForwardMoveThreeSeconds() {
        play();
        advance(Duration.ofSeconds(10));
        int at = bar.getProgress();
        tap(activity, R.id.iv_fast_back);
        // The 600 ms idle lets the seek and a progress update land. Playback keeps running during
        // it, so a 3 s step back is checked as at least 2 s below the earlier value.
        advance(Duration.ofMillis(600));
        int back = bar.getProgress();
        assertTrue(back <= at - 2_000);
        tap(activity, R.id.iv_fast_forward);
        advance(Duration.ofMillis(600));
        // Going forward, the 3 s jump and the playback time both add up, so at least 3_000 above
        // the earlier value is expected.
        assertTrue(bar.getProgress() >= back + 3_000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTapBeforeTheDetailsOrThePlayerDoesNothing() {
        // setUp's screen is closed and the server stopped, so the new screen gets neither details
        // nor a player before the taps.
        NewsScreens.closeAll();
        StubServer.stop();
        try {
            activity = open(AudioDetailsActivity.class, from ->
                    AudioDetailsActivity.launch(from, new NewsTransmit(7, "MainActivity", 10))).get();
            bar = activity.findViewById(R.id.sb_progress);
            tap(activity, R.id.rl_play);
            // The seek bar's listener is called directly, as if a drag had ended.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            tap(activity, R.id.iv_fast_forward);
            tap(activity, R.id.siv_collection);
            tap(activity, R.id.iv_forward);
        } finally {
            // The server is restarted in finally so a failed tap cannot leave it down for later
            // steps or tests.
            StubServer.start();
        }
        // Posting the refresh event makes the screen load again. "Comments 0" then shows it
        // recovered, and not finishing shows that none of the early taps closed it.
        BusProvider.getBus().post("EBUS_ARTICLE_DETAILS_REFRESH");
        TextView comments = activity.findViewById(R.id.tv_comm);
        AppTestSupport.waitFor("the comments", () -> comments.getText().toString().equals("Comments 0"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefreshStartsThePlayerOverAndAFailedCommentPageIsAskedAgain() {
        // One comment is posted on item 7 before a fresh screen opens, so the first comment page
        // holds exactly one entry.
        NewsScreens.comment(7, 1);
        NewsScreens.closeAll();
        openAudio(7, 10, "audio2.wav");
        play();
        AudioPlayerManager first = ReflectionHelpers.getField(activity, "manager");
        BusProvider.getBus().post("EBUS_ARTICLE_DETAILS_REFRESH");
        // The refresh must replace the player object, and the old one must be left idle.
        AppTestSupport.waitFor("the new player", () -> ReflectionHelpers.getField(activity, "manager") != first);
        assertEquals(AudioPlayerManager.STATE_IDLE, first.getState());

        waitForComments(activity, 1);
        AppTestSupport.loadMoreFailing(activity.findViewById(R.id.recyclerview));
        // After a failed next-page load, the page counter must be back at Const.DEFAULT_START so
        // the same page is requested again.
        assertEquals(Const.DEFAULT_START, ReflectionHelpers.getField(activity, "pageStart"));
    }
}
