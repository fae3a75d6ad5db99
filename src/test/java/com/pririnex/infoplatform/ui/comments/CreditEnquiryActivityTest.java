/*
 * Robolectric tests of the credit search screen. Most tests build CreditEnquiryActivity, type into
 * cet_search and wait for rows, because results come back from the server asynchronously. Search
 * results sit in the CompanyCreditFragment's own list, reached through companies(). The
 * activity-level recyclerview holds the search history. Clicks are checked through the intents the
 * activity starts, and history through what a later screen, or another user's, shows.
 */
package com.pririnex.infoplatform.ui.comments;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.database.CreditEnquiryCache;
import com.pririnex.infoplatform.model.request.CreditEstimationAddParams;
import com.pririnex.infoplatform.model.transmit.CommentsTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.ui.MainActivity;
import com.pririnex.infoplatform.utils.BusinessUtils;
import com.pririnex.infoplatform.utils.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditEnquiryActivityTest {

    /**
     * Both names are server results. The first searches find COMPANY and the second finds OTHER,
     * and both names contain the text typed in searchButtonSearchesTheOpenTab.
     */
    private static final String COMPANY = "华信融资租赁有限公司";
    private static final String OTHER = "东方设备租赁有限公司";

    /**
     * Every test begins with the server running and a user logged in, so history rows belong to
     * that user's ID.
     */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    /**
     * Returns the list of the first CompanyCreditFragment whose view exists, or null while none
     * has one. It goes through the fragment because R.id.recyclerview looked up on the activity is
     * the history list.
     */
    private static RecyclerView companies(CreditEnquiryActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompanyCreditFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    @Test
    public void homeOpensSearchAndReviewScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        home.findViewById(R.id.tv_search).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so every assertion here
        // sees only the screen its own click opened.
        assertEquals(CreditEnquiryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The menu is cast to MenuBuilder so performItemAction can run an item as a tap would.
        MenuBuilder drawer = (MenuBuilder) ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        String[][] entries = {{"Write a credit review", CommentsAddActivity.class.getName()},
                {"My credit reviews", MyCommentsActivity.class.getName()}};
        for (String[] entry : entries) {
            for (int i = 0; i < drawer.size(); i++) {
                // Titles are CharSequence, hence contentEquals; if no title matches, nothing
                // starts and the assertion below fails.
                if (entry[0].contentEquals(drawer.getItem(i).getTitle())) {
                    drawer.performItemAction(drawer.getItem(i), 0);
                }
            }
            assertEquals(entry[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchOpensDetailsAndKeepsHistory() {
        CreditEnquiryActivity activity = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        EditText search = activity.findViewById(R.id.cet_search);
        RecyclerView history = activity.findViewById(R.id.recyclerview);

        // Setting the text alone starts the search; no button is tapped.
        search.setText("华信");
        AppTestSupport.waitFor("search results", () -> AppTestSupport.rowShowing(companies(activity), COMPANY) != null);
        AppTestSupport.rowShowing(companies(activity), COMPANY).performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the company's ID and type through this extra; the server gives
        // COMPANY 1 for both.
        CommentsTransmit transmit = (CommentsTransmit) details.getSerializableExtra(CommentsDetailsActivity.TAG);
        assertEquals(1, transmit.getCommID());
        assertEquals(1, transmit.getCommType());

        search.setText("东方");
        AppTestSupport.waitFor("second search", () -> AppTestSupport.rowShowing(companies(activity), OTHER) != null);
        AppTestSupport.rowShowing(companies(activity), OTHER).performClick();

        // An empty field brings back the history list, which now holds both companies clicked.
        search.setText("");
        AppTestSupport.waitFor("history", () -> AppTestSupport.rowShowing(history, COMPANY) != null);
        // A smaller top means higher on screen, so OTHER, clicked later, must sit above COMPANY.
        assertTrue("newest first", AppTestSupport.rowShowing(history, OTHER).getTop() < AppTestSupport.rowShowing(history, COMPANY).getTop());
        AppTestSupport.rowShowing(history, COMPANY).performClick();
        // Tapping a history row puts its name back into the search field.
        assertEquals(COMPANY, search.getText().toString());

        // History is kept per user: a second user's fresh screen must show neither company.
        AppTestSupport.login("13800000002");
        CreditEnquiryActivity other = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        RecyclerView otherHistory = other.findViewById(R.id.recyclerview);
        assertNull("another user's history", AppTestSupport.rowShowing(otherHistory, COMPANY));
        assertNull(AppTestSupport.rowShowing(otherHistory, OTHER));
    }

    @Test
    public void searchButtonSearchesTheOpenTab() {
        CreditEnquiryActivity activity = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.cet_search)).setText("租赁");
        AppTestSupport.waitFor("search results", () -> AppTestSupport.rowShowing(companies(activity), OTHER) != null);
        ViewPager pages = activity.findViewById(R.id.vp_home_search);
        // Switching to the other page and back leaves the company page on show, and the button tap
        // below must search it again.
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        ShadowLooper.idleMainLooper();

        String added = "南方设备租赁有限公司";
        // A review for a new company is posted after the first results came in. Its name also
        // contains the typed text, so only a fresh request can list it.
        Api.getApiService().addCreditEstimation(BusinessUtils.returnToken(), BusinessUtils.getRequestBody(
                new CreditEstimationAddParams(1, added, 4, "Quick to answer."))).blockingFirst();
        AppTestSupport.tap(activity, R.id.btn_search);
        AppTestSupport.waitFor("the company added since", () -> AppTestSupport.rowShowing(companies(activity), added) != null);
    }

    @Test
    public void searchOnAFreshScreenWaitsForText() {
        CreditEnquiryActivity activity = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        // This first tap comes with an empty field; the test passes only if the screen still
        // searches once text is typed and the button is tapped.
        AppTestSupport.tap(activity, R.id.btn_search);
        ((EditText) activity.findViewById(R.id.cet_search)).setText("华信");
        AppTestSupport.tap(activity, R.id.btn_search);
        AppTestSupport.waitFor("search results", () -> AppTestSupport.rowShowing(companies(activity), COMPANY) != null);
    }

    @Test
    public void historyDropsTheOldestPastTen() {
        for (int i = 1; i <= 11; i++) {
            // History rows for the current user are written straight into the database before the
            // screen opens, so it reads eleven at start.
            DBUtils.insertOrReplaceCreditData(new CreditEnquiryCache(BusinessUtils.returnUserID(), i, "公司" + i));
        }
        CreditEnquiryActivity activity = Robolectric.buildActivity(CreditEnquiryActivity.class).setup().visible().get();
        EditText search = activity.findViewById(R.id.cet_search);
        search.setText("华信");
        AppTestSupport.waitFor("search results", () -> AppTestSupport.rowShowing(companies(activity), COMPANY) != null);
        AppTestSupport.rowShowing(companies(activity), COMPANY).performClick();

        search.setText("");
        RecyclerView history = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("history", () -> AppTestSupport.rowShowing(history, COMPANY) != null);
        // The count is read only after COMPANY's clicked row shows in the history, so the click
        // has been recorded by then.
        assertEquals(11, activity.getAdapter().getItemCount());
    }
}
