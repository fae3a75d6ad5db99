/*
 * Exercises the project search screen against the server with a signed-in user. After each filter
 * change or reload, the test polls the row count of the screen's adapter. It checks that the
 * amount and province filters combine and that tapping a row starts the details screen with that
 * project's id. It also checks that closing a project from its details reloads the list, and that
 * a failed load-more restores the page start.
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.click;
import static com.pririnex.infoplatform.AppTestSupport.clickInLatestDialog;
import static com.pririnex.infoplatform.AppTestSupport.clickText;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.open;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProjectFindActivityTest {

    @Test
    public void findsProjectsByAmountAndProvinceAndOpensOne() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        ProjectFindActivity screen = open(ProjectFindActivity.class, new Intent());
        // Five rows with no filter. The later counts of 1, 0 and 2 are what the server's data
        // gives for each filter combination chosen below.
        waitForRows(screen, 5);

        click(screen, R.id.ll_filter_money);
        clickInLatestDialog("5 to 10 million");
        waitForRows(screen, 1);
        assertEquals("Amount: 5 to 10 million", text(screen, R.id.tv_filter_money));

        click(screen, R.id.ll_filter_province);
        // The province is looked up in the picker's items by label, so the test does not depend on
        // where Sichuan sits in that list.
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("Sichuan"));
        assertEquals("Province: Sichuan", text(screen, R.id.tv_filter_province));
        // Filters combine: Sichuan with 5 to 10 million matches nothing. Switching the amount to
        // under 5 million, with Sichuan kept, gives two rows.
        waitForRows(screen, 0);
        click(screen, R.id.ll_filter_money);
        clickInLatestDialog("Under 5 million");
        waitForRows(screen, 2);

        // A row's label joins type, industry, amount in 10k yuan and province with " · ". Tapping
        // this one must start the details screen for project 1.
        clickText(screen.getWindow().getDecorView(),
                "Sale-leaseback · Medical equipment · 300 ×10k yuan · Sichuan");
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((ProjectTransmit) details.getSerializableExtra(ProjectDetailsActivity.TAG)).getProjectID());
    }

    @Test
    public void closingAListedProjectReloadsTheFirstPage() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        ProjectFindActivity screen = open(ProjectFindActivity.class, new Intent());
        waitForRows(screen, 5);
        // Scrolling to the end asks for the next page, which is empty.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Each pass fires an idle scroll state by hand, which asks for the next page. The loop
        // ends when a "No more data" row shows, so the list is at its end before a project is
        // closed.
        AppTestSupport.waitFor("the end of the list", () -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return AppTestSupport.rowShowing(list, "No more data") != null;
        });

        click(AppTestSupport.rowContaining(list, "Education"));
        // The started details intent is built into a real activity. Its right-hand nav icon is
        // tapped only after it has become visible.
        ProjectDetailsActivity details = open(ProjectDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        AppTestSupport.waitFor("the author's menu", () -> details.findViewById(R.id.iv_nav_right).getVisibility() == View.VISIBLE);
        click(details, R.id.iv_nav_right);
        // The close option is found by its text in the latest popup window the application shows.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Close docking");
        // After the close, the search list must come back to its first page holding four projects
        // instead of five.
        waitForRows(screen, 4);
    }

    @Test
    public void aFailedLoadMoreGivesItsPageBack() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        ProjectFindActivity screen = open(ProjectFindActivity.class, new Intent());
        waitForRows(screen, 5);
        AppTestSupport.loadMoreFailing(screen.findViewById(R.id.recyclerview));
        // pageStart is read straight from the screen. After the failed next-page request it must
        // be back at Const.DEFAULT_START, so a retry asks for the same page again.
        assertEquals(Const.DEFAULT_START, screen.pageStart);
    }

    private static void waitForRows(ProjectFindActivity screen, int rows) {
        // Polls until the adapter holds exactly rows items; the count also goes into the wait's
        // label.
        AppTestSupport.waitFor(rows + " projects", () -> screen.getAdapter().getItemCount() == rows);
    }
}
