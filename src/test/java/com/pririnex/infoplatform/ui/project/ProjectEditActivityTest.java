/*
 * Drives the project edit screen against the server for the signed-in user. Project 5 is closed
 * through the API, then the screen is opened on it with a ProjectTransmit extra keyed
 * "ProjectEditActivity" that names MyProjectActivity as the source page. The test checks the
 * loaded fields, changes the amount and rent type, releases the project, and reads the server's
 * copy back.
 */
package com.pririnex.infoplatform.ui.project;

import static com.pririnex.infoplatform.AppTestSupport.click;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.closeProject;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.myProjects;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.open;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.text;
import static com.pririnex.infoplatform.ui.project.ProjectScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.model.results.MyProjectResults;
import com.pririnex.infoplatform.model.transmit.ProjectTransmit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectEditActivityTest {

    @Test
    public void editsAClosedProjectAndPublishesItAgain() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // Closing project 5 before the screen opens is what makes this the edit of a closed
        // project.
        closeProject(5);
        ProjectEditActivity screen = open(ProjectEditActivity.class, new Intent()
                .putExtra("ProjectEditActivity", new ProjectTransmit(5, "MyProjectActivity")));
        // The fields fill in asynchronously, so the test polls the industry text. text() gives ""
        // while the view is missing, so the condition is simply false until then.
        AppTestSupport.waitFor("the project's data", () -> text(screen, R.id.tv_industry).equals("Education"));
        assertEquals("Sichuan", text(screen, R.id.tv_province));
        assertEquals("120", text(screen, R.id.edt_money));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_direct_rent)).isChecked());

        ((EditText) screen.findViewById(R.id.edt_money)).setText("150");
        click(screen, R.id.rb_return_rent);
        click(screen, R.id.rbtn_release);
        // The screen finishes once the release is answered, so isFinishing marks when the toast
        // and server state are ready to check.
        AppTestSupport.waitFor("the publish answer", screen::isFinishing);

        assertEquals("Project submitted", toast());
        // myProjects() lists newest first, so index 0 should be project 5. It should now have
        // amount 150, status 2, type 2 after choosing rb_return_rent, and an unchanged industry.
        MyProjectResults.DataBean project = myProjects().get(0);
        assertEquals(5, project.getId());
        assertEquals(2, project.getStatus());
        assertEquals(150, project.getMoney());
        assertEquals(2, project.getType());
        assertEquals("Education", project.getIndustry());
    }
}
