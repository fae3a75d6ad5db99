/*
 * Robolectric tests drive the user's own project list against the stub server. setUp logs in,
 * opens the list and waits for the single published project. Tests then press its action buttons
 * and check the status label, the toast, and the server's copy fetched through myProjects().
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.click;
import static com.pririnex.infoplatform.AppTestSupport.clickInLatestDialog;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.myProjects;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.open;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.text;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seeded user has one project of their own, released: Education, Sichuan. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectActivityTest {

    private MyProjectActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        screen = open(MyProjectActivity.class, new Intent());
        AppTestSupport.waitFor("my project", () -> text(screen, R.id.tv_status).equals("Published"));
        assertEquals("Amount: 120 ×10k yuan", text(screen, R.id.tv_project_money));
        // While the project is published, delete is hidden. The first test shows it only becomes
        // usable after the docking is closed.
        assertEquals(View.GONE, screen.findViewById(R.id.rbtn_delete).getVisibility());
    }

    @Test
    public void closesTheDockingThenDeletesTheProject() {
        click(screen, R.id.rbtn_close);
        AppTestSupport.waitFor("the closed project", () -> text(screen, R.id.tv_status).equals("Not published"));
        assertEquals("Docking closed", toast());

        click(screen, R.id.rbtn_delete);
        // Deleting needs a confirmation, so the "Delete" button in the latest dialog is pressed.
        clickInLatestDialog("Delete");
        AppTestSupport.waitFor("the empty list", () -> screen.getAdapter().getItemCount() == 0);
        assertEquals("Deleted", toast());
        // The server side is checked too, not only the emptied list.
        assertTrue(myProjects().isEmpty());
    }

    @Test
    public void completesTheDocking() {
        click(screen, R.id.rbtn_finish);
        AppTestSupport.waitFor("the completed project", () -> text(screen, R.id.tv_status).equals("Completed"));

        assertEquals("Docking completed", toast());
        // The server records status 4 once the docking is completed.
        assertEquals(4, myProjects().get(0).getStatus());
        // After completion, every action button is hidden.
        for (int id : new int[]{R.id.rbtn_close, R.id.rbtn_finish, R.id.rbtn_edit, R.id.rbtn_delete, R.id.rbtn_cancel_release}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aFailedLoadMoreGivesItsPageBack() {
        AppTestSupport.loadMoreFailing(screen.findViewById(R.id.recyclerview));
        // pageStart is read directly. It must fall back to Const.DEFAULT_START after a failed next
        // page.
        assertEquals(Const.DEFAULT_START, screen.pageStart);
    }
}
