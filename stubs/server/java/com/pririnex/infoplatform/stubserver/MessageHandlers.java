package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Consultation and messages: specialists with their status (1 online, 2 not in service, from their
 * websocket presence), chat history pages (what {@link ChatSocket} relayed), the price of a chat
 * (spent once per chat, until the app leaves it), message notices and marking them read.
 */
class MessageHandlers {

    static final int ONLINE = 1;
    static final int NOT_IN_SERVICE = 2;

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Users/GetOnLineSpecialists", MessageHandlers::specialists);
        routes.add("GET", "api/Users/GetChatMessages", MessageHandlers::chat);
        routes.add("GET", "api/Users/BeginChatWithSpecialist/*", MessageHandlers::beginChat);
        routes.add("GET", "api/Users/GetNotifyMessages", MessageHandlers::notices);
        routes.add("POST", "api/Users/ReadNotifyMessage", MessageHandlers::readNotice);
    }

    private static Object specialists(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject specialist : State.page(new java.util.ArrayList<>(call.state.specialists.values()),
                call.index(), call.size())) {
            JsonObject item = specialist.deepCopy();
            item.addProperty("status",
                    StubServer.specialistOnline(specialist.get("id").getAsInt()) ? ONLINE : NOT_IN_SERVICE);
            out.add(item);
        }
        return out;
    }

    private static Object chat(Call call) {
        int userId = call.userId();
        int specialistId = call.queryInt("specialistid", 0);
        require(call.state.specialists.containsKey(specialistId), "This specialist does not exist");
        JsonArray out = new JsonArray();
        for (JsonObject message : State.page(State.newestFirst(State.filter(call.state.chatMessages, m ->
                m.get("chatUserId").getAsInt() == userId && m.get("specialistId").getAsInt() == specialistId)),
                call.index(), call.size())) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "userId", "image", "content", "messageTime"}) {
                item.add(key, message.get(key));
            }
            out.add(item);
        }
        return out;
    }

    private static Object beginChat(Call call) {
        JsonObject user = call.user();
        JsonObject specialist = call.state.specialists.get(call.tailInt());
        require(specialist != null, "This specialist does not exist");
        String key = user.get("id").getAsInt() + "|" + specialist.get("id").getAsInt();
        if (!call.state.paidChats.contains(key)) {
            call.state.spend(user, specialist.get("jiFen").getAsInt(), "Consultation with ",
                    specialist.get("nickname").getAsString());
            call.state.paidChats.add(key);
        }
        return null;
    }

    private static Object notices(Call call) {
        int userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject notice : State.page(State.newestFirst(State.filter(call.state.notices, n ->
                n.get("userId").getAsInt() == userId)), call.index(), call.size())) {
            JsonObject item = notice.deepCopy();
            item.remove("userId");
            out.add(item);
        }
        return out;
    }

    private static Object readNotice(Call call) {
        int userId = call.userId();
        JsonObject notice = State.find(call.state.notices, call.bodyInt(0, "id"));
        require(notice != null && notice.get("userId").getAsInt() == userId, "This message does not exist");
        notice.addProperty("isRead", 1);
        return null;
    }
}
