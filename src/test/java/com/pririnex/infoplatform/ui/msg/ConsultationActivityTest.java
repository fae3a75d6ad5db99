/*
 * Checks the specialist list against the server. One test reads each row's texts and taps a row to
 * open the chat. The other forces a failed load-more and checks the page counter. Only specialist
 * 101 has a SpecialistSocket open before the list loads, and the test expects its row to read
 * Online and the other row to read Offline.
 */
package com.pririnex.infoplatform.ui.msg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.comm.Const;
import com.pririnex.infoplatform.model.transmit.ChatTransmit;
import com.pririnex.infoplatform.widget.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The specialists with their price and status; a specialist opens a chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationActivityTest {

    /**
     * Closed after each test so the connection for 101 does not carry over.
     */
    private SpecialistSocket specialist;

    @After
    public void tearDown() throws InterruptedException {
        if (specialist != null) {
            specialist.closeBlocking();
        }
    }

    @Test
    public void listsSpecialistsWithStatusAndOpensChat() throws InterruptedException {
        AppTestSupport.startServer();
        AppTestSupport.login();
        specialist = new SpecialistSocket(101);
        ConsultationActivity activity = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the specialists", () -> AppTestSupport.rowContaining(list, "Chen Jing (credit risk)") != null);

        List<String> online = AppTestSupport.texts(AppTestSupport.rowContaining(list, "Zhang Wei (leasing law)"));
        // The row's texts are printed on failure, so a wrong price or status shows in the message.
        assertTrue(online.toString(), online.containsAll(List.of("30 points", "Online", "Available")));
        List<String> away = AppTestSupport.texts(AppTestSupport.rowContaining(list, "Chen Jing (credit risk)"));
        assertTrue(away.toString(), away.containsAll(List.of("Free", "Offline", "Not available")));

        View row = AppTestSupport.rowContaining(list, "Zhang Wei (leasing law)");
        row.performClick();
        // Idling runs the click's posted work before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat gets the specialist's ID and price from the tapped row through this extra.
        ChatTransmit transmit = (ChatTransmit) next.getSerializableExtra(ChatActivity.TAG);
        assertEquals(101, transmit.getUserID());
        assertEquals(30, transmit.getIntegral());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        ConsultationActivity activity = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the specialists", () -> AppTestSupport.rowContaining(list, "Chen Jing (credit risk)") != null);

        AppTestSupport.loadMoreFailing(list);
        // pageStart is read by name through reflection, so renaming the field breaks this check;
        // it must still equal DEFAULT_START after the failed request.
        assertEquals(Const.DEFAULT_START, ReflectionHelpers.getField(activity, "pageStart"));
    }
}
