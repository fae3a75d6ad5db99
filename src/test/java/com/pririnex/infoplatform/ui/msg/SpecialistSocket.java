package com.pririnex.infoplatform.ui.msg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pririnex.infoplatform.stubserver.StubServer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A specialist at the other end of the chat: connected to the backend replacement's socket, it
 * keeps the frames the app sends it and answers or changes its status.
 */
class SpecialistSocket extends WebSocketClient {

    private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

    SpecialistSocket(int id) throws InterruptedException {
        super(URI.create(StubServer.socketUrl() + "?specialist=" + id));
        if (!connectBlocking()) {
            throw new AssertionError("The specialist cannot connect");
        }
    }

    /** The next frame from the app, or null when none has come. */
    JsonObject next() {
        return frames.poll();
    }

    /** The next frame from the app, or null when none comes within the time. */
    JsonObject next(long millis) throws InterruptedException {
        return frames.poll(millis, TimeUnit.MILLISECONDS);
    }

    void answer(int userId, String content) {
        JsonObject frame = new JsonObject();
        frame.addProperty("userid", userId);
        frame.addProperty("content", content);
        send(frame.toString());
    }

    void status(int status) {
        send("{\"status\":" + status + "}");
    }

    @Override
    public void onMessage(String message) {
        frames.add(JsonParser.parseString(message).getAsJsonObject());
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
