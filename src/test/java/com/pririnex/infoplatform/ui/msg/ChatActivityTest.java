/*
 * Drives ChatActivity with a SpecialistSocket connected as the specialist. The socket pushes
 * answers and status and records each frame the app sends, which nextFrame reads back. open()
 * waits for the app's shared socket, then starts the chat with the extras the consultation list
 * passes. Frames are told apart by sendtype, which the tests expect to be 1 at the start of a
 * chat, 2 for a message and 3 on leaving. Points are checked on the server through
 * StubServer.points.
 */
package com.pririnex.infoplatform.ui.msg;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pririnex.infoplatform.AppTestSupport;
import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.model.transmit.ChatTransmit;
import com.pririnex.infoplatform.net.Api;
import com.pririnex.infoplatform.stubserver.StubServer;
import com.pririnex.infoplatform.utils.BusinessUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Chat with a specialist over the app's socket: a paid start with older history, messages both
 * ways, the specialist's status, and the checks on points and empty messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * These are specialist IDs the server knows: PAID costs 30 points a chat and FREE costs
     * nothing.
     */
    private static final int PAID = 101;
    private static final int FREE = 102;

    /**
     * The tests and open() set these, and tearDown uses them to close whatever the test opened.
     */
    private SpecialistSocket specialist;
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws InterruptedException {
        // A chat left open would go on taking pushes and answers in the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (specialist != null) {
            // closeBlocking returns only once the connection is closed, so the next test starts
            // without it.
            specialist.closeBlocking();
        }
    }

    @Test
    public void paidChatSpendsPointsOnceAcrossHistoryPages() throws InterruptedException {
        AppTestSupport.login();
        specialist = new SpecialistSocket(PAID);
        // Twenty-five messages are more than one page, so the chat must load its history in two
        // pages.
        for (int i = 1; i <= 25; i++) {
            specialist.answer(1, "Note " + i);
        }
        // The chat is opened only after the server holds all 25, so its first page is full.
        AppTestSupport.waitFor("the stored history", () -> storedMessages(PAID) == 25);

        open(PAID, 30, "Zhang Wei (leasing law)");
        AppTestSupport.waitFor("the paid start", () -> "30 points deducted".equals(ShadowToast.getTextOfLatestToast()));
        // The first page holds 20 of the 25 messages.
        assertEquals(20, activity.mAdapter.getItemCount());
        assertEquals(1, nextFrame().get("sendtype").getAsInt());
        // 500 less one charge of 30.
        assertEquals(470, StubServer.points(AppTestSupport.PHONE));

        // Pulling down loads the older page only: no second charge, no second start.
        ShadowToast.reset();
        // refresh() is the pull-down, which asks for the older page.
        activity.mRecyclerView.refresh();
        AppTestSupport.waitFor("the older page", () -> activity.mAdapter.getItemCount() == 25);
        // Waiting a further second gives a late charge, toast or frame time to appear before the
        // checks below.
        long settled = System.currentTimeMillis() + 1_000;
        AppTestSupport.waitFor("a second more", () -> System.currentTimeMillis() > settled);
        // The toasts were reset before the pull, so any toast now would have come from it.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(specialist.next());
        assertEquals(470, StubServer.points(AppTestSupport.PHONE));
    }

    @Test
    public void leavingPaidChatEndsItsSession() throws InterruptedException {
        AppTestSupport.login();
        specialist = new SpecialistSocket(PAID);
        open(PAID, 30, "Zhang Wei (leasing law)");
        assertEquals(1, nextFrame().get("sendtype").getAsInt());

        click(R.id.iv_nav_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the leave sends the end frame, sendtype 3, and closes the screen.
        assertEquals(3, nextFrame().get("sendtype").getAsInt());
        assertTrue(activity.isFinishing());

        // The next chat is a new one and is paid again.
        open(PAID, 30, "Zhang Wei (leasing law)");
        assertEquals(1, nextFrame().get("sendtype").getAsInt());
        // Two starts at 30 points each: 500 - 30 - 30 = 440.
        assertEquals(440, StubServer.points(AppTestSupport.PHONE));
    }

    @Test
    public void sendsMessageAndShowsSpecialistReply() throws InterruptedException {
        startFreeChat();
        ((EditText) activity.findViewById(R.id.edt_message)).setText("Is a 3-year lease possible?");
        click(R.id.btn_msg_send);
        JsonObject sent = nextFrame();
        assertEquals(2, sent.get("sendtype").getAsInt());
        assertEquals("Is a 3-year lease possible?", sent.get("data").getAsString());
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_message)).getText().toString());

        specialist.answer(1, "Yes, up to five years.");
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the reply", () -> AppTestSupport.rowContaining(list, "Yes, up to five years.") != null);
        // The user's own message stays in the list beside the reply.
        assertTrue(AppTestSupport.texts(list).contains("Is a 3-year lease possible?"));
    }

    @Test
    public void showsSpecialistGoingBusy() throws InterruptedException {
        startFreeChat();
        // Status 7 is expected to add (busy) to the specialist's name in the title.
        specialist.status(7);
        TextView title = activity.findViewById(R.id.tv_nav_title);
        AppTestSupport.waitFor("the busy status", () -> "Chen Jing (credit risk)(busy)".equals(title.getText().toString()));
    }

    @Test
    public void tooFewPointsEndsChatBeforeItStarts() throws InterruptedException {
        // This is a second user whose balance is 0, as the last assertion checks.
        AppTestSupport.login("13800000002");
        specialist = new SpecialistSocket(PAID);
        open(PAID, 30, "Zhang Wei (leasing law)");
        AppTestSupport.waitFor("the refusal", () -> activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Not enough points"));
        // next(500) gives the app a short while to send; no start frame may come.
        assertNull(specialist.next(500));
        assertEquals(0, StubServer.points("13800000002"));
    }

    @Test
    public void emptyMessageIsNotSent() throws InterruptedException {
        startFreeChat();
        click(R.id.btn_msg_send);
        // Nothing is added to the list and no frame reaches the specialist.
        assertEquals(0, activity.mAdapter.getItemCount());
        assertNull(specialist.next(500));
    }

    /** The seeded user in a free chat that the specialist has seen start. */
    private void startFreeChat() throws InterruptedException {
        AppTestSupport.login();
        specialist = new SpecialistSocket(FREE);
        open(FREE, 0, "Chen Jing (credit risk)");
        // Reading the start frame here leaves the next nextFrame call to see what the test itself
        // sends.
        assertEquals(1, nextFrame().get("sendtype").getAsInt());
    }

    /** The next frame the specialist gets, while the app runs. */
    private JsonObject nextFrame() {
        // A one-element array lets the lambda store the frame it polled, since a lambda can only
        // capture effectively final locals.
        JsonObject[] frame = new JsonObject[1];
        AppTestSupport.waitFor("a frame from the app", () -> (frame[0] = specialist.next()) != null);
        return frame[0];
    }

    /** Opens the chat as the consultation list does, once the app's socket is open. */
    private void open(int id, int price, String nickname) {
        // App.mConnWebSocket is static and shared by the app; the chat opens only once it exists
        // and reports open.
        AppTestSupport.waitFor("the app's socket", () -> App.mConnWebSocket != null && App.mConnWebSocket.isOpen());
        ChatTransmit transmit = new ChatTransmit();
        transmit.setUserID(id);
        transmit.setIntegral(price);
        transmit.setNikeName(nickname);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra(ChatActivity.TAG, transmit);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static int storedMessages(int specialistId) {
        Map<String, Object> query = new HashMap<>();
        query.put("Index", 1);
        // A page of 100 is larger than the 25 stored, so the size counts every message for this
        // specialist.
        query.put("Size", 100);
        query.put("specialistid", specialistId);
        return Api.getApiService().getChatListData(BusinessUtils.returnToken(), query).blockingFirst().getData().size();
    }
}
