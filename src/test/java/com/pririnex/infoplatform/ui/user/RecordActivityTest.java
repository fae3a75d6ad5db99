/*
 * Tests the history screen. The first test opens one project and one news detail screen, which
 * records them. RecordActivity's project tab must then list only the project title, and its news
 * tab only the news title. The second test hosts a RecordNewsFragment on its own, makes a
 * load-more fail, and checks that the page start is back at the default. It then removes a fresh
 * fragment before its first load and runs the main looper past that load.
 */
package com.pririnex.infoplatform.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.NewsTransmit;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.ui.article.ArticleDetailsActivity;
import com.pririnex.infoplatform.ui.news.RecordNewsFragment;
import com.pririnex.infoplatform.ui.project.ProjectDetailsActivity;
import com.pririnex.infoplatform.ui.project.RecordProjectFragment;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
    }

    /** Opens a screen and waits until the view id shows a title; returns it. */
    private static String openAndReadTitle(Class<? extends Activity> screen, String key,
                                           Serializable transmit, int titleId) {
        // The transmit object goes in as a Serializable extra under the key the detail screen
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, transmit);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The title is filled in only after the detail has loaded, so the test waits until the
        // text is non-empty. The title returned is the text the history rows must show later.
        AppTestSupport.waitFor("the title", () -> activity.findViewById(titleId) != null
                && ((TextView) activity.findViewById(titleId)).length() > 0);
        return ((TextView) activity.findViewById(titleId)).getText().toString();
    }

    /** The list rows under root that show this text. */
    private static int rowsShowing(View root, String text) {
        // A TextView counts once, and only when its text matches exactly and it is shown, so rows
        // hidden in off-screen or collapsed views are left out. Any other view counts the matches
        // among its children, found recursively; a leaf that is not a TextView counts 0.
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString()) && root.isShown() ? 1 : 0;
        }
        int count = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                count += rowsShowing(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return count;
    }

    @Test
    public void historyShowsTheProjectsAndNewsOpened() {
        // Opening each detail screen adds the item to the history that RecordActivity lists.
        String project = openAndReadTitle(ProjectDetailsActivity.class, ProjectDetailsActivity.TAG,
                new ProjectTransmit(2, "ProjectFindActivity"), R.id.tv_project_title);
        String news = openAndReadTitle(ArticleDetailsActivity.class, ArticleDetailsActivity.TAG,
                new NewsTransmit(1, "MainActivity", 0), R.id.tv_article_title);

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Both tab fragments exist once setup returns; tabPage fails at once if one is missing.
        // Their root views are taken before waiting so the lambdas can poll them.
        View projectTab = tabPage(record, RecordProjectFragment.class);
        View newsTab = tabPage(record, RecordNewsFragment.class);
        AppTestSupport.waitFor("the project", () -> rowsShowing(projectTab, project) == 1);
        // The project tab must not list the news title.
        assertEquals(0, rowsShowing(projectTab, news));

        AppTestSupport.findVisibleText(record.findViewById(R.id.tab_record), record.getString(R.string.user_tab_news))
                .performClick();
        // Tapping the news tab moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) record.findViewById(R.id.vp_record)).getCurrentItem());
        AppTestSupport.waitFor("the news", () -> rowsShowing(newsTab, news) == 1);
        assertEquals(0, rowsShowing(newsTab, project));
    }

    @Test
    public void newsTabGivesAFailedPageBackAndCanBeLeftBeforeItsFirstLoad() {
        openAndReadTitle(ArticleDetailsActivity.class, ArticleDetailsActivity.TAG, new NewsTransmit(1, "MainActivity", 0), R.id.tv_article_title);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordNewsFragment tab = new RecordNewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the one news item opened above is listed.
        AppTestSupport.waitFor("the viewed news", () -> tab.getAdapter().getItemCount() == 1);
        AppTestSupport.loadMoreFailing(tab.getView().findViewById(R.id.recyclerview));
        // After a failed load-more, pageStart is back at the default, so a retry asks for the same
        // page again.
        assertEquals(Const.DEFAULT_START, tab.pageStart);

        // This fragment is added and removed at once, before its first load returns. Idling the
        // main looper for 600 ms then runs any work it posted; the test passes only if none of it
        // throws.
        RecordNewsFragment left = new RecordNewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static View tabPage(RecordActivity record, Class<? extends Fragment> type) {
        for (Fragment fragment : record.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the calling test when RecordActivity holds no fragment of the requested class.
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
