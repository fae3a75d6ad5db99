/*
 * Drives the My articles screen against the stub server as a logged-in user, checking how each row
 * shows its status and which buttons it offers. setUp starts the server, logs in and opens the
 * screen. Each test finds the draft row by its title text, taps buttons inside it, then checks the
 * intent started, the toast shown or the status text it waits for. Publishing, cancelling and
 * deleting change the article on the server, so the tests wait for the list to show the new state
 * before asserting. tearDown closes every screen the helpers opened.
 */
package com.pririnex.infoplatform.ui.article;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.ui.news.NewsScreens;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.pririnex.infoplatform.AppTestSupport.findShownText;
import static com.pririnex.infoplatform.ui.news.NewsScreens.open;
import static com.pririnex.infoplatform.ui.news.NewsScreens.rowOf;
import static com.pririnex.infoplatform.AppTestSupport.tap;
import static com.pririnex.infoplatform.ui.news.NewsScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyArticleActivityTest {

    /**
     * Title of the draft the stub server lists for this user. The tests find its row by this text,
     * and the intents they check carry its news id, 8.
     */
    private static final String DRAFT = "Draft: notes on tax rules for leases";

    private MyArticleActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        activity = open(MyArticleActivity.class, MyArticleActivity::launch).get();
    }

    @After
    public void tearDown() {
        NewsScreens.closeAll();
    }

    /**
     * Called again at each use rather than kept in a field, so every check reads the row the list
     * shows at that moment.
     */
    private View draftRow() {
        return rowOf(waitForText(activity, DRAFT));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void listsMyArticlesAndOpensOne() {
        View released = rowOf(waitForText(activity, "What I learned leasing my first excavator"));
        assertEquals("Published", status(released));
        // A published row must not offer editing, while the draft row keeps its Draft status.
        assertFalse(released.findViewById(R.id.rbtn_edit).isShown());
        assertEquals("Draft", status(draftRow()));

        tap(draftRow());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8, ((NewsTransmit) details.getSerializableExtra(ArticleDetailsActivity.TAG)).getNewsID());
    }

    @Test
    public void publishesADraftThenCancelsPublishing() {
        tap(draftRow().findViewById(R.id.rbtn_reply));
        AppTestSupport.waitFor("the new status", () -> status(draftRow()).equals("Under review"));
        assertEquals("Submitted for publishing", ShadowToast.getTextOfLatestToast());
        // While an article is under review, its row hides the delete button.
        assertFalse(draftRow().findViewById(R.id.rbtn_delete).isShown());

        tap(draftRow().findViewById(R.id.rbtn_reply_cancel));
        AppTestSupport.waitFor("the draft again", () -> status(draftRow()).equals("Draft"));
        assertEquals("Publishing cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAfterConfirming() {
        tap(draftRow().findViewById(R.id.rbtn_delete));
        // The left button dismisses the dialog without deleting, so the row must still be shown.
        // The second attempt then checks the dialog text and confirms with the right button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left));
        assertTrue(draftRow().isShown());

        tap(draftRow().findViewById(R.id.rbtn_delete));
        assertEquals("Delete this item?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_msg)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right));
        AppTestSupport.waitFor("the row to go", () -> findShownText(activity.getWindow().getDecorView(), DRAFT) == null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOpensTheDraftInTheEditor() {
        tap(draftRow().findViewById(R.id.rbtn_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteArticleActivity.class.getName(), edit.getComponent().getClassName());
        NewsTransmit transmit = (NewsTransmit) edit.getSerializableExtra("WriteArticleActivity");
        assertEquals(8, transmit.getNewsID());
        assertEquals(MyArticleActivity.TAG, transmit.getFormPage());
    }

    @Test
    public void loadMoreGoesOnAfterAFailedPageAndAfterADelete() {
        XRecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for the first page to show before loading more.
        draftRow();
        AppTestSupport.loadMoreFailing(list);
        // A failed load-more leaves pageStart at Const.DEFAULT_START, so the next load-more asks
        // for the same page instead of skipping it.
        assertEquals(Const.DEFAULT_START, activity.pageStart);

        AppTestSupport.loadMore(list);
        // isNoMore is a private field of XRecyclerView, so it is read by reflection; the test
        // waits until it is true.
        AppTestSupport.waitFor("the list's end", () -> ReflectionHelpers.<Boolean>getField(list, "isNoMore"));
        tap(draftRow().findViewById(R.id.rbtn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right));
        AppTestSupport.waitFor("the row to go", () -> findShownText(activity.getWindow().getDecorView(), DRAFT) == null);
        // This last load-more has no assertion: the test passes if loading after the list reached
        // its end and lost a row throws nothing.
        AppTestSupport.loadMore(list);
    }
}
