/*
 * Robolectric tests drive the project details screen against the stub server. setUp only starts
 * the server; each test logs in with the user it needs, or not at all, then opens a project
 * through openProject. That helper waits until the title and the comment section are filled in.
 * Tests cover buying the hidden contact with points and calling it, refusal at zero points,
 * commenting and replying, a failed comment page, and the author's edit menu.
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.click;
import static com.pririnex.infoplatform.AppTestSupport.clickInLatestDialog;
import static com.pririnex.infoplatform.AppTestSupport.clickText;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.closeProject;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.open;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.text;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;
import com.pririnex.infoplatform.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsActivityTest {

    /** The seeded user who has no points. */
    private static final String POORER_PHONE = "13800000002";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void buysTheContactWithPointsAndCallsIt() {
        // The default seeded user has enough points to buy the contact.
        AppTestSupport.login();
        ProjectDetailsActivity screen = openProject(1);
        // Before buying, the contact is masked and the phone field is hidden.
        assertEquals("Z***", text(screen, R.id.tv_contact));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_phone).getVisibility());

        click(screen, R.id.rbtn_get_phone_num);
        // The purchase needs a confirmation, so "OK" is pressed in the latest dialog.
        clickInLatestDialog("OK");
        AppTestSupport.waitFor("the contact", () -> screen.findViewById(R.id.tv_phone).getVisibility() == View.VISIBLE);

        assertEquals("Zhou Min", text(screen, R.id.tv_contact));
        assertEquals("13900000011", text(screen, R.id.tv_phone));
        assertEquals(View.GONE, screen.findViewById(R.id.rbtn_get_phone_num).getVisibility());
        // 480 is the balance left after paying for the contact.
        assertEquals(480, StubServer.points(AppTestSupport.PHONE));

        click(screen, R.id.tv_phone);
        // Tapping the phone number asks for exactly the CALL_PHONE permission. answerPermissions
        // grants it and returns the list that was requested.
        assertEquals(Collections.singletonList(Manifest.permission.CALL_PHONE), AppTestSupport.answerPermissions(screen, true));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the revealed number through a tel: URI.
        assertEquals("tel:13900000011", call.getDataString());
    }

    @Test
    public void tooFewPointsLeaveTheContactHidden() {
        AppTestSupport.login(POORER_PHONE);
        ProjectDetailsActivity screen = openProject(5);

        click(screen, R.id.rbtn_get_phone_num);
        clickInLatestDialog("OK");
        // The toast's text is only checked for its start, so the rest of the refusal message can
        // vary.
        AppTestSupport.waitFor("the refusal", () -> toast() != null && toast().startsWith("Not enough points"));

        assertEquals(View.GONE, screen.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rbtn_get_phone_num).getVisibility());
        // A refused purchase leaves the zero balance unchanged.
        assertEquals(0, StubServer.points(POORER_PHONE));
    }

    @Test
    public void commentsAndTheAuthorReplies() {
        AppTestSupport.login();
        ProjectDetailsActivity screen = openProject(5);

        send(screen, "Is the lab equipment new?");
        // Project 5 starts with no comments, so one list entry is the new comment.
        AppTestSupport.waitFor("the comment", () -> screen.getAdapter().getItemCount() == 1);
        assertEquals("Comment posted", toast());
        assertEquals("Comments 1", text(screen, R.id.tv_comments_section));

        click(screen, R.id.rl_comments);
        // Tapping the comment row switches the input to reply mode, shown by its hint.
        assertEquals("Reply to Li Ming", ((EditText) screen.findViewById(R.id.edt_comment)).getHint().toString());
        send(screen, "Yes, bought this year.");
        // The toast and the reply text may arrive at different times, so the wait checks both
        // together.
        AppTestSupport.waitFor("the reply", () -> "Reply posted".equals(toast())
                && text(screen, R.id.tv_comm_reply_content).equals("Author's reply: Yes, bought this year."));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_comments).getVisibility());
    }

    @Test
    public void aFailedCommentPageIsAskedAgain() {
        // No one is logged in here, yet project 1's single seeded comment still loads.
        ProjectDetailsActivity screen = openProject(1);
        AppTestSupport.waitFor("the comment", () -> screen.getAdapter().getItemCount() == 1);
        AppTestSupport.loadMoreFailing(screen.findViewById(R.id.recyclerview));
        // A failed next page must put pageStart back at Const.DEFAULT_START.
        assertEquals(Const.DEFAULT_START, screen.pageStart);
    }

    @Test
    public void authorsEditMenuOpensTheEditor() {
        AppTestSupport.login();
        // The project is closed through the server before opening. The test then expects the
        // author's menu button to appear.
        closeProject(5);
        ProjectDetailsActivity screen = openProject(5);
        AppTestSupport.waitFor("the author's menu", () -> screen.findViewById(R.id.iv_nav_right).getVisibility() == View.VISIBLE);

        click(screen, R.id.iv_nav_right);
        // The menu is a popup window, so "Edit" is found in its content view.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Edit");

        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the project id in an extra keyed "ProjectEditActivity".
        assertEquals(5, ((ProjectTransmit) edit.getSerializableExtra("ProjectEditActivity")).getProjectID());
    }

    private static ProjectDetailsActivity openProject(int id) {
        // The screen reads its project from the extra under ProjectDetailsActivity.TAG, given here
        // with a caller name.
        ProjectDetailsActivity screen = open(ProjectDetailsActivity.class, new Intent()
                .putExtra(ProjectDetailsActivity.TAG, new ProjectTransmit(id, "ProjectFindActivity")));
        // Both the title and the comment label must be filled in, since details and comments load
        // separately.
        AppTestSupport.waitFor("the project", () -> !text(screen, R.id.tv_project_title).isEmpty()
                && text(screen, R.id.tv_comments_section).startsWith("Comments"));
        return screen;
    }

    private static void send(ProjectDetailsActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.edt_comment)).setText(text);
        // Sending takes the text already set in the comment field, so the field must be set before
        // the tap.
        click(screen, R.id.iv_send);
    }
}
