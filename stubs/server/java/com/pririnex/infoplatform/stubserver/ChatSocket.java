package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat and push websocket, path /ws on the HTTP port + 1.
 * The app connects with "/ws?token=<login token>" (or an "Authorization: Bearer <token>" header) and
 * sends {sendtype:1,data:<specialistId>} (start), {sendtype:2,data:<text>} (send), {sendtype:3} (leave).
 * A specialist connects with "/ws?specialist=<id>", gets the app's frames with the user's id added
 * ({sendtype, data, userid}), and sends {userid:<id>, content:<text>} to answer a user or
 * {status:7|8} to tell users it is busy or free.
 * The app gets pushes {msgtype, data:{specialistid, content}}: 5 online, 6 offline, 7 busy, 8 free,
 * 9 a specialist's message. Every relayed text is kept as chat history (GetChatMessages).
 */
public class ChatSocket extends WebSocketServer {

    private final Map<WebSocket, Integer> appUsers = new ConcurrentHashMap<>();
    private final Map<WebSocket, Integer> specialistSockets = new ConcurrentHashMap<>();
    /** The specialist each app socket is chatting with (set by the start frame). */
    private final Map<WebSocket, Integer> sessions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    ChatSocket(int port) {
        super(new InetSocketAddress(port));
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
                throw new IllegalStateException("The chat socket cannot listen on port " + getPort(), failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean isOnline(int specialistId) {
        return specialistSockets.containsValue(specialistId);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        String token = param(resource, "token");
        if (token == null && handshake.hasFieldValue("Authorization")) {
            token = handshake.getFieldValue("Authorization").replaceFirst("(?i)^Bearer", "").trim();
        }
        String specialist = param(resource, "specialist");
        State state = StubServer.state();
        synchronized (state) {
            if (specialist != null) {
                Integer id = parseInt(specialist);
                if (id == null || !state.specialists.containsKey(id)) {
                    conn.close(4004, "Unknown specialist");
                    return;
                }
                specialistSockets.put(conn, id);
                pushToAll(5, id, "");
                return;
            }
            JsonObject user = state.userByToken(token);
            if (user == null) {
                conn.close(4001, "Please log in again");
                return;
            }
            appUsers.put(conn, user.get("id").getAsInt());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        State state = StubServer.state();
        synchronized (state) {
            Integer specialist = specialistSockets.remove(conn);
            if (specialist != null && !isOnline(specialist)) {
                pushToAll(6, specialist, "");
            }
            Integer user = appUsers.remove(conn);
            Integer chattingWith = sessions.remove(conn);
            if (user != null && chattingWith != null) {
                state.paidChats.remove(user + "|" + chattingWith);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame;
        try {
            JsonElement parsed = JsonParser.parseString(message);
            if (!parsed.isJsonObject()) {
                return;
            }
            frame = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return; // heartbeats and anything else it does not understand
        }
        State state = StubServer.state();
        synchronized (state) {
            if (specialistSockets.containsKey(conn)) {
                fromSpecialist(state, specialistSockets.get(conn), frame);
            } else if (appUsers.containsKey(conn)) {
                fromApp(state, conn, appUsers.get(conn), frame);
            }
        }
    }

    private void fromApp(State state, WebSocket conn, int userId, JsonObject frame) {
        int sendType = frame.has("sendtype") ? frame.get("sendtype").getAsInt() : 0;
        Integer specialist = sessions.get(conn);
        if (sendType == 1) {
            specialist = frame.has("data") ? parseInt(frame.get("data").getAsString()) : null;
            if (specialist == null || !state.specialists.containsKey(specialist)) {
                return;
            }
            sessions.put(conn, specialist);
        } else if (sendType == 2) {
            if (specialist == null || !frame.has("data")) {
                return;
            }
            store(state, userId, specialist, userId, frame.get("data").getAsString());
        } else if (sendType == 3) {
            if (specialist == null) {
                return;
            }
            sessions.remove(conn);
            state.paidChats.remove(userId + "|" + specialist);
        } else {
            return;
        }
        JsonObject relay = new JsonObject();
        relay.addProperty("sendtype", sendType);
        relay.addProperty("userid", userId);
        if (frame.has("data")) {
            relay.add("data", frame.get("data"));
        }
        for (Map.Entry<WebSocket, Integer> e : specialistSockets.entrySet()) {
            if (e.getValue().equals(specialist)) {
                sendIfOpen(e.getKey(), relay.toString());
            }
        }
    }

    private void fromSpecialist(State state, int specialistId, JsonObject frame) {
        if (frame.has("status")) {
            int status = frame.get("status").getAsInt();
            if (status == 7 || status == 8) {
                pushToAll(status, specialistId, "");
            }
            return;
        }
        Integer userId = frame.has("userid") ? parseInt(frame.get("userid").getAsString()) : null;
        if (userId == null || !frame.has("content")) {
            return;
        }
        String content = frame.get("content").getAsString();
        store(state, userId, specialistId, specialistId, content);
        for (Map.Entry<WebSocket, Integer> e : appUsers.entrySet()) {
            if (e.getValue().equals(userId) && specialistId == sessionOf(e.getKey())) {
                sendIfOpen(e.getKey(), push(9, specialistId, content));
            }
        }
    }

    private int sessionOf(WebSocket conn) {
        Integer specialist = sessions.get(conn);
        return specialist == null ? -1 : specialist;
    }

    private static void store(State state, int userId, int specialistId, int senderId, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", state.newId());
        message.addProperty("chatUserId", userId);
        message.addProperty("specialistId", specialistId);
        message.addProperty("userId", senderId);
        message.addProperty("image", state.imageOf(senderId));
        message.addProperty("content", content);
        message.addProperty("messageTime", State.now());
        state.chatMessages.add(message);
    }

    private void pushToAll(int msgtype, int specialistId, String content) {
        String text = push(msgtype, specialistId, content);
        for (WebSocket conn : appUsers.keySet()) {
            sendIfOpen(conn, text);
        }
    }

    /** A socket that is closing stays listed until its close ends; sending to it would throw. */
    private static void sendIfOpen(WebSocket conn, String text) {
        if (conn.isOpen()) {
            conn.send(text);
        }
    }

    private static String push(int msgtype, int specialistId, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("specialistid", specialistId);
        data.addProperty("content", content);
        JsonObject push = new JsonObject();
        push.addProperty("msgtype", msgtype);
        push.add("data", data);
        return push.toString();
    }

    private static String param(String resource, String key) {
        int q = resource == null ? -1 : resource.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : resource.substring(q + 1).split("&")) {
            if (pair.startsWith(key + "=")) {
                return Call.decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    private static Integer parseInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }
}
