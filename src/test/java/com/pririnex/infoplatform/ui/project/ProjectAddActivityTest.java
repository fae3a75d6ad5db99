/*
 * Robolectric tests drive the project publishing form. Industry comes from a list screen started
 * for a result: the test opens that screen with the same intent and passes its result back by
 * hand. Province is picked by name from an alert dialog, and text fields are set directly. One
 * test checks a successful publish on the server; the other shows the order in which each field is
 * validated.
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.click;
import static com.pririnex.infoplatform.AppTestSupport.clickText;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.myProjects;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.open;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.text;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.MyProjectResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProjectAddActivityTest {

    private ProjectAddActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        screen = open(ProjectAddActivity.class, new Intent());
    }

    @Test
    public void publishesAProjectThatWaitsForReview() {
        pickIndustry("Manufacturing");
        pickProvince("Hubei");
        click(screen, R.id.rb_return_rent);
        type(R.id.edt_money, "650");
        type(R.id.edt_contact, "Li Ming");
        type(R.id.edt_phone, "13800000001");
        type(R.id.edt_introduce, "Press line upgrade");

        click(screen, R.id.rbtn_release);
        // The screen closing is taken as the sign that the server answered the publish.
        AppTestSupport.waitFor("the publish answer", screen::isFinishing);

        assertEquals("Project submitted", toast());
        MyProjectResults.DataBean project = myProjects().get(0);
        // A newly submitted project comes back with status 2. It is read as the first of the
        // user's projects.
        assertEquals(2, project.getStatus());
        assertEquals(650, project.getMoney());
        assertEquals("Hubei", project.getProvince());
        assertEquals("Press line upgrade", project.getIntroduction());
    }

    @Test
    public void eachMissingOrWrongFieldStopsThePublishWithItsMessage() {
        // Each step adds one more valid field, so the refusals show the check order: industry,
        // region, amount, minimum amount of 10, contact, at least 2 characters, phone, phone
        // format, description.
        assertRefused("Please select an industry");
        pickIndustry("Education");
        assertRefused("Please select a region");
        pickProvince("Sichuan");
        assertRefused("Please enter the amount");
        type(R.id.edt_money, "9");
        assertRefused("Amount must be at least 10 (×10k yuan)");
        type(R.id.edt_money, "10");
        assertRefused("Please enter a contact name");
        type(R.id.edt_contact, "L");
        assertRefused("Contact name needs at least 2 characters");
        type(R.id.edt_contact, "Li");
        assertRefused("Please enter a contact phone");
        type(R.id.edt_phone, "12345");
        assertRefused("Invalid phone number");
        type(R.id.edt_phone, "13800000001");
        assertRefused("Please enter a project description");

        // Only the seeded project remains, so no refused press created one on the server.
        assertEquals(1, myProjects().size());
    }

    private void assertRefused(String message) {
        click(screen, R.id.rbtn_release);
        assertEquals(message, toast());
        assertFalse(screen.isFinishing());
    }

    private void pickIndustry(String name) {
        click(screen, R.id.tv_industry);
        // Robolectric does not run a started activity. The pending request is taken and the list
        // screen is opened with its intent.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        IndustryListActivity list = open(IndustryListActivity.class, pick.intent);
        clickText(list.getWindow().getDecorView(), name);
        assertTrue(list.isFinishing());
        // The list's result code and intent are handed back to the form as if the list had
        // returned normally.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(name, text(screen, R.id.tv_industry));
    }

    private void pickProvince(String name) {
        click(screen, R.id.tv_province);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item's position is found from the dialog's own items, so the test depends only on
        // the name, not on the list order.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf(name));
        assertEquals(name, text(screen, R.id.tv_province));
    }

    /**
     * Setting text directly skips key events; the form's checks are assumed to read the field only
     * on release.
     */
    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }
}
