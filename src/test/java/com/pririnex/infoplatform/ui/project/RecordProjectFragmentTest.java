/*
 * Tests the viewed-projects history tab hosted in a bare FragmentActivity. Fetching project 2's
 * content first gives the tab one entry, which lists and opens details with the tab named as the
 * source page. The tests also check that a failed load-more restores pageStart, and that removing
 * the tab before its first load ends throws nothing.
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordProjectFragmentTest {

    @Test
    public void historyTabListsAViewedProjectAndOpensIt() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // Reading project 2's content as the signed-in user is what puts it in the history the tab
        // then lists.
        Api.getApiService().getProjectContentData(BusinessUtils.returnToken(), 2).blockingFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordProjectFragment tab = new RecordProjectFragment();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        AppTestSupport.waitFor("the viewed project", () -> tab.getAdapter().getItemCount() == 1);
        clickText(host.getWindow().getDecorView(), "Direct lease · Construction machinery · 800 ×10k yuan · Guangdong");

        Intent details = shadowOf(host).getNextStartedActivity();
        ProjectTransmit transmit = (ProjectTransmit) details.getSerializableExtra(ProjectDetailsActivity.TAG);
        assertEquals(2, transmit.getProjectID());
        // getFormPage carries the name of the page that opened details, here the history tab's
        // class name.
        assertEquals("RecordProjectFragment", transmit.getFormPage());
    }

    @Test
    public void aFailedLoadMoreGivesItsPageBack() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        Api.getApiService().getProjectContentData(BusinessUtils.returnToken(), 2).blockingFirst();
        RecordProjectFragment tab = new RecordProjectFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTestSupport.waitFor("the viewed project", () -> tab.getAdapter().getItemCount() == 1);

        // mRecyclerView and pageStart are read directly from the fragment. The failed load-more
        // must leave pageStart at Const.DEFAULT_START.
        AppTestSupport.loadMoreFailing(tab.mRecyclerView);
        assertEquals(Const.DEFAULT_START, tab.pageStart);
    }

    @Test
    public void leavingTheTabBeforeItsFirstLoadDoesNotCrash() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordProjectFragment tab = new RecordProjectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // No server is started and no one is signed in. The tab is removed at once, and 600 ms of
        // main-looper time then runs whatever it posted for its first load after it has left its
        // host. The test passes as long as nothing throws.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
