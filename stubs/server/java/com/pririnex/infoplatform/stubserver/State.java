package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The stub server's whole state, in memory: loaded from stubserver/seed.json, changed only by
 * requests. Every access holds the lock of this object (the server serializes requests on it).
 */
public class State {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final SecureRandom RANDOM = new SecureRandom();

    final String baseUrl;
    final JsonObject config;
    /** Users and specialists share one id space: chat messages compare sender ids with both. */
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> specialists = new LinkedHashMap<>();
    final List<JsonObject> industries = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> projects = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> targets = new ArrayList<>();
    final List<JsonObject> estimations = new ArrayList<>();
    final List<JsonObject> ledger = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> chatMessages = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> wechatIdentities = new HashMap<>();
    /** Key phone + "|" + type; value {code, time}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** The last code sent to each phone, whatever its type. */
    final Map<String, String> lastSmsCode = new HashMap<>();
    final Map<Integer, JsonObject> pushSettings = new HashMap<>();
    /** Key userId + "|" + history type; most recent id first. */
    final Map<String, List<Integer>> history = new HashMap<>();
    /** Keys userId + "|" + item id. */
    final Set<String> newsDigs = new HashSet<>();
    final Set<String> newsConsumed = new HashSet<>();
    final Set<String> projectConsumed = new HashSet<>();
    /** Key userId + "|" + specialistId: a paid chat that has not been left yet. */
    final Set<String> paidChats = new HashSet<>();
    /** Uploaded files by name, with the uploader's id. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> fileOwners = new HashMap<>();
    private int nextId = 1000;

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed = loadSeed(baseUrl);
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("id").getAsInt(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("specialists")) {
            JsonObject specialist = e.getAsJsonObject();
            specialists.put(specialist.get("id").getAsInt(), specialist);
        }
        addAll(industries, seed, "industries");
        addAll(banners, seed, "banners");
        addAll(news, seed, "news");
        addAll(projects, seed, "projects");
        addAll(comments, seed, "comments");
        addAll(targets, seed, "targets");
        addAll(estimations, seed, "estimations");
        addAll(notices, seed, "notices");
        addAll(ledger, seed, "ledger");
        for (JsonObject user : users.values()) {
            pushSettings.put(user.get("id").getAsInt(), defaultPushSettings());
        }
    }

    /** Reads the seed file, putting the base URL in place of "{base}". */
    private static JsonObject loadSeed(String baseUrl) {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            String text = new String(Call.readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addAll(List<JsonObject> list, JsonObject seed, String key) {
        JsonArray array = seed.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
    }

    /** A new id, above every seeded one; all kinds of items draw from the same counter. */
    int newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", newId());
        user.addProperty("phone", phone);
        user.addProperty("username", "");
        user.addProperty("image", "");
        user.addProperty("jiFen", 0);
        user.addProperty("banned", 0);
        user.addProperty("wxNickname", "");
        user.addProperty("authenticate", 0);
        user.addProperty("userType", 1);
        users.put(user.get("id").getAsInt(), user);
        pushSettings.put(user.get("id").getAsInt(), defaultPushSettings());
        return user;
    }

    private static JsonObject defaultPushSettings() {
        JsonObject settings = new JsonObject();
        for (String key : new String[]{"one", "project", "recieveMessage", "recieveEstimation", "news",
                "articleApprovalState"}) {
            settings.addProperty(key, 1);
        }
        return settings;
    }

    String issueToken(JsonObject user) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.get("id").getAsInt());
        return token.toString();
    }

    /** Display name of a user or specialist id; "" when unknown. */
    String nameOf(int id) {
        JsonObject user = users.get(id);
        if (user != null) {
            return user.get("username").getAsString();
        }
        JsonObject specialist = specialists.get(id);
        return specialist == null ? "" : specialist.get("nickname").getAsString();
    }

    String imageOf(int id) {
        JsonObject user = users.get(id);
        if (user != null) {
            return user.get("image").getAsString();
        }
        JsonObject specialist = specialists.get(id);
        return specialist == null ? "" : specialist.get("image").getAsString();
    }

    /** 1 when the user's identity verification passed. */
    int isAuthenticated(int id) {
        JsonObject user = users.get(id);
        return user != null && user.get("authenticate").getAsInt() == 2 ? 1 : 0;
    }

    static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject item : list) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list) {
            if (keep.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** Page index (from 1) of size items; past the end an empty list. */
    static <T> List<T> page(List<T> items, int index, int size) {
        int from = (index - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Newest first: items are kept in order of creation, so the reverse of a list. */
    static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    /**
     * Takes points from a user, with a ledger entry; code 2 when the balance is short. A price of 0
     * or less costs nothing.
     */
    void spend(JsonObject user, int points, String action, String title) {
        if (points <= 0) {
            return;
        }
        int balance = user.get("jiFen").getAsInt();
        if (balance < points) {
            throw new Call.Fail(2, "Not enough points: " + points + " needed, " + balance + " left");
        }
        user.addProperty("jiFen", balance - points);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", newId());
        entry.addProperty("userId", user.get("id").getAsInt());
        entry.addProperty("item1", action);
        entry.addProperty("item2", title);
        entry.addProperty("item3", -points);
        entry.addProperty("operateTime", now());
        ledger.add(entry);
    }

    /** Adds a message notice for a user (type as Const.MSG_TYPE_*: 1 news, 2 project, 3 comments, 4 verification). */
    void notice(int userId, int type, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", newId());
        notice.addProperty("userId", userId);
        notice.addProperty("type", type);
        notice.addProperty("title", new String[]{"", "News", "Project", "Comments", "Verification"}[type]);
        notice.addProperty("content", content);
        notice.addProperty("aTime", now());
        notice.addProperty("isRead", 0);
        notices.add(notice);
    }

    /** Puts an item first in a user's history of that type (1 projects, 2 news). */
    void remember(int userId, int type, int itemId) {
        List<Integer> list = history.computeIfAbsent(userId + "|" + type, k -> new ArrayList<>());
        list.remove(Integer.valueOf(itemId));
        list.add(0, itemId);
    }

    /** Drops a deleted item from every user's history of that type. */
    void forget(int type, int itemId) {
        for (Map.Entry<String, List<Integer>> e : history.entrySet()) {
            if (e.getKey().endsWith("|" + type)) {
                e.getValue().remove(Integer.valueOf(itemId));
            }
        }
    }

    /** A new random 6-digit code for (phone, type), written to the log as the SMS gateway. */
    String sendSmsCode(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSmsCode.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to (phone, type); codes last 10 minutes. */
    void useSmsCode(String phone, String type, String code) {
        String[] sent = smsCodes.get(phone + "|" + type);
        Call.require(sent != null && sent[0].equals(code.trim()), "The verification code is wrong");
        Call.require(System.currentTimeMillis() - Long.parseLong(sent[1]) < 10 * 60 * 1000L,
                "The verification code has expired");
        smsCodes.remove(phone + "|" + type);
    }
}
