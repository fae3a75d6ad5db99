/*
 * Opens a company's review details screen the way a search result does. It then checks the header,
 * the review list, adding a follow-up review, paging, and buying a risk warning with points. open
 * builds a throwaway launcher, calls CommentsDetailsActivity.launch, starts the screen from the
 * intent that produced, and waits for the company name in the header. The risk-warning tests first
 * run a search on the enquiry screen so the prices reach App's static fields. They then confirm
 * the dialog and check the web page started or the refusal, and the points left on the stub
 * server.
 */
package com.pririnex.infoplatform.ui.comments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.results.MyCommentsResults;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.model.transmit.WebViewTransmit;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.ui.comm.WebActivity;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsDetailsActivityTest {

    /**
     * Chinese name the stub server gives company 1; the header, the new review and the web page
     * title must all show it.
     */
    private static final String COMPANY = "华信融资租赁有限公司";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // The prices are static fields that outlive a test, so they are set to -1 and loadPrices
        // has to wait for fresh values.
        App.riskWarningIntegral = -1;
        App.riskAssessmentIntegral = -1;
    }

    /** Opens company 1's details as a search result's tap does, once the header has loaded. */
    private CommentsDetailsActivity open() {
        // A plain activity only serves to receive the intent that launch starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsDetailsActivity.launch(from, new CommentsTransmit(1, 1));
        CommentsDetailsActivity activity = Robolectric.buildActivity(CommentsDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView name = activity.findViewById(R.id.tv_comm_object);
        AppTestSupport.waitFor("header", () -> COMPANY.contentEquals(name.getText()));
        return activity;
    }

    @Test
    public void showsReviewsAndAddsAnother() {
        AppTestSupport.login();
        CommentsDetailsActivity activity = open();
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comments_count)).getText().toString());
        // Two reviews with an average of 4.5, from the stub server's reviews of this company.
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.tv_star)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("reviews", () -> AppTestSupport.rowShowing(list, "Paid on time for three years.") != null
                && AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.") != null);

        // The nav button opens the follow-up form for this company: its name is already filled in
        // and the member choice is hidden.
        activity.findViewById(R.id.iv_nav_right).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        CommentsAgainAddActivity form = Robolectric.buildActivity(CommentsAgainAddActivity.class, again).setup().visible().get();
        assertEquals(COMPANY, ((TextView) form.findViewById(R.id.tv_comment_object)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.rb_member).getVisibility());
        ((RatingBar) form.findViewById(R.id.rb_comments)).setRating(3);
        ((EditText) form.findViewById(R.id.edt_content)).setText("Quick to answer, strict on deposits.");
        form.findViewById(R.id.rbtn_submit).performClick();
        AppTestSupport.waitFor("review sent", form::isFinishing);

        assertEquals("Review submitted", ShadowToast.getTextOfLatestToast());
        MyCommentsResults.DataBean mine = CommentsTestSupport.myReviews().get(0);
        assertEquals(COMPANY, mine.getName());
        assertEquals(3, mine.getScore());
        assertEquals("Quick to answer, strict on deposits.", mine.getComment());
    }

    @Test
    public void aReviewFillsItsScoreOfFiveStars() {
        AppTestSupport.login();
        RecyclerView list = open().findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("reviews", () -> AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.") != null);
        RatingBar stars = AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.").findViewById(R.id.rb_comments);
        // Each row shows five stars with the review's score as the rating, 4 for this review.
        assertEquals(5, stars.getNumStars());
        assertEquals(4f, stars.getRating(), 0f);
    }

    @Test
    public void theCommentActionBeforeTheHeaderArrivesDoesNotCrash() {
        AppTestSupport.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsDetailsActivity.launch(from, new CommentsTransmit(1, 1));
        // With the server stopped the header never loads, so tapping the comment action must start
        // nothing. The finally block restarts the server for the tests that follow.
        StubServer.stop();
        try {
            CommentsDetailsActivity activity = Robolectric.buildActivity(CommentsDetailsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.iv_nav_right).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        AppTestSupport.login();
        CommentsDetailsActivity activity = open();
        XRecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("reviews", () -> AppTestSupport.rowShowing(list, "Fair terms, slow paperwork.") != null);

        AppTestSupport.loadMoreFailing(list);
        // A failed load-more leaves pageStart at the default, so the next attempt asks for the
        // same page.
        assertEquals(Const.DEFAULT_START, activity.pageStart);
    }

    @Test
    public void buysRiskWarning() {
        AppTestSupport.login();
        loadPrices();
        CommentsDetailsActivity activity = open();
        activity.findViewById(R.id.rbtn_risk_warning).performClick();
        confirm("This costs 10 points. Continue?");
        AppTestSupport.waitFor("web page", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebViewTransmit page = (WebViewTransmit) web.getSerializableExtra("WebActivity");
        assertEquals(COMPANY, page.getTitle());
        assertTrue(page.getUrl().startsWith(StubServer.baseUrl() + "api/Estimation/RiskWarning?name="));
        // The points the default account must have left after the 10-point charge.
        assertEquals(490, StubServer.points(AppTestSupport.PHONE));
    }

    @Test
    public void riskWarningNeedsEnoughPoints() {
        // A second account whose points fall short of the price; the stub server still reports 0
        // points for it afterwards.
        AppTestSupport.login("13800000002");
        loadPrices();
        CommentsDetailsActivity activity = open();
        activity.findViewById(R.id.rbtn_risk_warning).performClick();
        confirm("This costs 10 points. Continue?");
        AppTestSupport.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough points"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, StubServer.points("13800000002"));
    }

    /** A search on the enquiry screen, which leads to the details, asks the server for the prices. */
    private static void loadPrices() {
        CreditEnquiryActivity enquiry = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        ((EditText) enquiry.findViewById(R.id.cet_search)).setText("华信");
        // Both prices must arrive: 10 for the risk warning, which the dialog quotes, and 50 for
        // the risk assessment.
        AppTestSupport.waitFor("prices", () -> App.riskWarningIntegral == 10 && App.riskAssessmentIntegral == 50);
    }

    /** Taps OK in the confirmation dialog that shows the given message. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_right).performClick();
    }
}
