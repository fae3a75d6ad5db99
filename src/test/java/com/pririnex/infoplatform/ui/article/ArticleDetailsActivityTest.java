/*
 * Robolectric tests of the article screen against the in-process backend, logged in as the seeded
 * user with 500 points before each test. Each test opens the screen through NewsScreens.open with
 * a NewsTransmit built by article, drives it with taps, then checks what it shows or what the
 * backend holds; tearDown closes every screen that was opened. They cover reading, comments and
 * replies, likes, the paid unlock, sharing, the author's menu, taps before the data arrives, and
 * comment paging after a refresh and after a failed load.
 */
package com.pririnex.infoplatform.ui.article;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.model.transmit.WebViewTransmit;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.news.NewsScreens;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.pririnex.infoplatform.ui.news.NewsScreens.chooseInDialog;
import static com.pririnex.infoplatform.AppTestSupport.findShownText;
import static com.pririnex.infoplatform.ui.news.NewsScreens.open;
import static com.pririnex.infoplatform.ui.news.NewsScreens.showComments;
import static com.pririnex.infoplatform.AppTestSupport.tap;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    @After
    public void tearDown() {
        NewsScreens.closeAll();
    }

    /**
     * Opens the article with the given id as if from the home list; integral goes into the
     * NewsTransmit, and the paid-article tests pass 20, the number of points the screen then asks
     * for.
     */
    private ActivityController<ArticleDetailsActivity> article(int newsId, int integral) {
        return open(ArticleDetailsActivity.class, from ->
                ArticleDetailsActivity.launch(from, new NewsTransmit(newsId, "MainActivity", integral)));
    }

    @Test
    public void readsTheArticleItsCommentsAndFollowsALink() {
        ArticleDetailsActivity activity = article(1, 0).get();
        waitForText(activity, "How sale-and-leaseback frees up cash for hospitals");
        waitForText(activity, "market outlook");
        // showComments switches the page to its comments before the seeded comment and the
        // author's reply are looked for; the count reads 1 although both are on screen.
        showComments(activity);
        waitForText(activity, "Clear and useful, thanks.");
        waitForText(activity, "Author's reply: Glad it helped.");
        assertEquals("Comments 1", ((TextView) activity.findViewById(R.id.tv_comm)).getText().toString());

        // iv_comm is tapped before the link text is tapped; the link then opens WebActivity with
        // an absolute URL on the backend's own base address.
        tap(activity, R.id.iv_comm);
        tap(waitForText(activity, "market outlook"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pririnex.infoplatform.ui.comm.WebActivity", web.getComponent().getClassName());
        WebViewTransmit page = (WebViewTransmit) web.getSerializableExtra("WebActivity");
        assertEquals(StubServer.baseUrl() + "api/home/share/2", page.getUrl());
    }

    @Test
    public void postsAComment() {
        ArticleDetailsActivity activity = article(1, 0).get();
        showComments(activity);
        EditText box = activity.findViewById(R.id.edt_comment);
        box.requestFocus();
        // Focus and text are set directly, as typing would leave them, before send is tapped.
        box.setText("Which lessors did you compare?");
        tap(activity, R.id.btn_msg_send);

        // After the post the new comment is listed, the count goes from 1 to 2, a toast confirms
        // it and the box is emptied.
        waitForText(activity, "Which lessors did you compare?");
        AppTestSupport.waitFor("the new total", () ->
                ((TextView) activity.findViewById(R.id.tv_comm)).getText().toString().equals("Comments 2"));
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        assertEquals("", box.getText().toString());
    }

    @Test
    public void authorRepliesToAComment() {
        ArticleDetailsActivity activity = article(3, 0).get();
        showComments(activity);
        waitForText(activity, "Which maintenance clause did you sign?");
        // Tapping a comment's Reply turns the box into a reply to that comment's author, named in
        // its hint; once sent, the reply is listed as the author's and the hint goes back to the
        // plain comment prompt.
        tap(waitForText(activity, "Reply"));
        EditText box = activity.findViewById(R.id.edt_comment);
        assertEquals("Reply to Info Desk", box.getHint().toString());
        box.setText("The standard one, with a service log.");
        tap(activity, R.id.btn_msg_send);

        waitForText(activity, "Author's reply: The standard one, with a service log.");
        assertEquals("Reply posted", ShadowToast.getTextOfLatestToast());
        assertEquals("Write a comment…", box.getHint().toString());
    }

    @Test
    public void likesTheArticleOnce() {
        ArticleDetailsActivity activity = article(1, 0).get();
        // Article 1 is seeded with 12 likes; one tap makes 13 and selects the icon. A second
        // screen for the same article loads 13 and a selected icon, so the like was stored by the
        // backend and not only on screen.
        TextView count = waitForText(activity, "12");
        View like = activity.findViewById(R.id.siv_collection);
        tap(like);
        assertEquals("13", count.getText().toString());
        assertTrue(like.isSelected());

        ArticleDetailsActivity again = article(1, 0).get();
        waitForText(again, "13");
        assertTrue(again.findViewById(R.id.siv_collection).isSelected());
    }

    @Test
    public void unlocksAPaidArticleWithPoints() {
        ArticleDetailsActivity activity = article(2, 20).get();
        // Before the unlock, sharing is refused with a toast.
        TextView price = waitForText(activity, "Spend 20 points to read the full article");
        tap(activity, R.id.iv_forward);
        assertEquals("Paid content can't be shared before it is unlocked", ShadowToast.getTextOfLatestToast());

        // Unlocking hides the price text and takes 20 points from the seeded user on the backend:
        // 500 - 20 = 480.
        tap(activity, R.id.ll_see_more);
        AppTestSupport.waitFor("the unlock", () -> !price.isShown());
        assertEquals(480, StubServer.points(AppTestSupport.PHONE));
    }

    @Test
    public void tooFewPointsLeaveTheArticleLocked() {
        // This user ends with 0 points, so the unlock is refused with a toast, the price stays
        // shown and no points are taken.
        AppTestSupport.login("13900000009");
        ArticleDetailsActivity activity = article(2, 20).get();
        TextView price = waitForText(activity, "Spend 20 points to read the full article");
        // The toast log is cleared, so the wait below sees only a toast that the tap causes.
        ShadowToast.reset();
        tap(activity, R.id.ll_see_more);
        AppTestSupport.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(price.isShown());
        assertEquals(0, StubServer.points("13900000009"));
    }

    @Test
    public void sharesThroughEachTarget() {
        ActivityController<ArticleDetailsActivity> controller = article(1, 0);
        ArticleDetailsActivity activity = controller.get();
        showComments(activity);
        View share = activity.findViewById(R.id.iv_forward);

        // Targets 0 and 1 are only checked not to crash. Target 2 shows "Shared" at once; target 3
        // starts an activity, and the toast appears only once its intent is delivered back to the
        // article through newIntent.
        for (int target = 0; target < 2; target++) {
            tap(share);
            chooseInDialog(target);
        }

        ShadowToast.reset();
        tap(share);
        chooseInDialog(2);
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        tap(share);
        chooseInDialog(3);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the entry of the author's menu under the title bar. */
    private static void chooseInMenu(ArticleDetailsActivity activity, String entry) {
        // The menu opens as a PopupWindow; the latest one the application's shadow knows is
        // searched for the entry's shown text.
        tap(activity, R.id.iv_nav_right);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(findShownText(menu.getContentView(), entry));
    }

    /**
     * Waits, as a reader does, until the page has loaded its comments after the article: a menu
     * action taken before that would reload the article while its comments are still coming.
     */
    private static void waitForComments(ArticleDetailsActivity activity) {
        // isHeaderView is read by reflection, and the wait ends once it is false.
        AppTestSupport.waitFor("the comments", () -> !ReflectionHelpers.<Boolean>getField(activity, "isHeaderView"));
    }

    @Test
    public void authorPublishesCancelsAndDeletesFromTheMenu() {
        // Article 8 is the user's own draft. Publish leaves a menu of one entry, Cancel publishing
        // restores the three draft entries, and Delete finishes the screen with a toast; each step
        // first waits for the comments that the reload brings.
        ArticleDetailsActivity activity = article(8, 0).get();
        waitForText(activity, "Draft: notes on tax rules for leases");
        waitForComments(activity);
        chooseInMenu(activity, "Publish");
        AppTestSupport.waitFor("the release", () -> "Submitted for publishing".equals(ShadowToast.getTextOfLatestToast()));

        AppTestSupport.waitFor("the new menu", () -> activity.itemList.size() == 1);
        waitForComments(activity);
        chooseInMenu(activity, "Cancel publishing");
        AppTestSupport.waitFor("the cancel", () -> "Publishing cancelled".equals(ShadowToast.getTextOfLatestToast()));

        AppTestSupport.waitFor("the draft menu", () -> activity.itemList.size() == 3);
        waitForComments(activity);
        chooseInMenu(activity, "Delete");
        AppTestSupport.waitFor("the delete", activity::isFinishing);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapBeforeTheDetailsArriveDoesNotCrash() {
        // With the backend down the details never arrive, so the like and share taps reach a
        // screen with no article data; the test passes if neither throws, and finally restarts the
        // server even if one does.
        StubServer.stop();
        try {
            ArticleDetailsActivity activity = article(2, 20).get();
            tap(activity, R.id.siv_collection);
            tap(activity, R.id.iv_forward);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aReloadedFirstPageLoadsMoreAgainAndAFailedPageIsAskedAgain() {
        // Adds DEFAULT_LIMIT comments to article 1, which with its seeded comment is one more than
        // a page: the second load brings the count to 21, and a third finds nothing more and sets
        // isNoMore.
        NewsScreens.comment(1, Const.DEFAULT_LIMIT);
        ArticleDetailsActivity activity = article(1, 0).get();
        XRecyclerView list = activity.findViewById(R.id.recyclerview);
        waitForComments(activity);
        AppTestSupport.loadMore(list);
        AppTestSupport.waitFor("the second page", () -> activity.getCommViewAdapter().getItemCount() == 21);
        AppTestSupport.loadMore(list);
        AppTestSupport.waitFor("the list's end", () -> ReflectionHelpers.<Boolean>getField(list, "isNoMore"));

        // A refresh event reloads only the first page, DEFAULT_LIMIT rows. The next load then
        // fails with the server down, and pageStart must still be DEFAULT_START, so the following
        // load asks for that same page again instead of skipping it.
        BusProvider.getBus().post("EBUS_COMMENTS_REFRESH");
        AppTestSupport.waitFor("the first page", () -> activity.getCommViewAdapter().getItemCount() == Const.DEFAULT_LIMIT);
        AppTestSupport.loadMoreFailing(list);
        assertEquals(Const.DEFAULT_START, activity.pageStart);
    }
}
