package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Credit reviews (estimations) of companies (type 1) and members (type 2): search targets by name,
 * add (creating the target), edit, delete, one target's header and its reviews, my reviews.
 * Review status: 1 not audited, 2 released, 3 audit failed; a new or edited review waits for an
 * operator's audit (1), and only released reviews count in a target's header and list.
 */
class EstimationHandlers {

    static final int NOT_AUDITED = 1;
    static final int RELEASED = 2;

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Estimation/SearchEstimations", EstimationHandlers::search);
        routes.add("POST", "api/Estimation/AddEstimation", EstimationHandlers::add);
        routes.add("POST", "api/Estimation/EditEstimation", EstimationHandlers::edit);
        routes.add("DELETE", "api/Estimation/DeleteEstimation/*", EstimationHandlers::delete);
        routes.add("GET", "api/Estimation/GetOneEstimation", EstimationHandlers::header);
        routes.add("GET", "api/Estimation/GetEstimationPages", EstimationHandlers::reviews);
        routes.add("GET", "api/Estimation/GetMyEstimations", EstimationHandlers::mine);
    }

    private static Object search(Call call) {
        int type = call.queryInt("Type", 0);
        String key = call.query("Key").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject target : State.page(State.filter(call.state.targets, t ->
                (type <= 0 || t.get("type").getAsInt() == type)
                        && t.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)),
                call.index(), call.size())) {
            out.add(target.deepCopy());
        }
        return out;
    }

    private static JsonObject target(Call call) {
        JsonObject target = State.find(call.state.targets, call.queryInt("Id", 0));
        require(target != null, "This company or member does not exist");
        return target;
    }

    private static List<JsonObject> released(State state, JsonObject target) {
        return State.newestFirst(State.filter(state.estimations, e ->
                e.get("targetId").getAsInt() == target.get("id").getAsInt()
                        && e.get("status").getAsInt() == RELEASED));
    }

    private static Object header(Call call) {
        JsonObject target = target(call);
        List<JsonObject> reviews = released(call.state, target);
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("score").getAsInt();
        }
        JsonObject out = target.deepCopy();
        out.addProperty("estimationAmount", reviews.size());
        out.addProperty("estimationScore", reviews.isEmpty() ? 0 : Math.round(sum * 10 / reviews.size()) / 10.0);
        return out;
    }

    private static Object reviews(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject review : State.page(released(call.state, target(call)), call.index(), call.size())) {
            JsonObject item = new JsonObject();
            item.add("id", review.get("id"));
            item.addProperty("userName", call.state.nameOf(review.get("userId").getAsInt()));
            item.add("estimateTime", review.get("estimateTime"));
            item.add("estimateScore", review.get("score"));
            item.add("comment", review.get("comment"));
            out.add(item);
        }
        return out;
    }

    private static void readReview(Call call, JsonObject review) {
        int score = call.bodyInt(0, "score");
        String comment = call.bodyString("comment", "content").trim();
        require(score >= 1 && score <= 5, "Please give a score from 1 to 5");
        require(!comment.isEmpty(), "Please enter a comment");
        require(comment.length() <= 100, "The comment is longer than 100 characters");
        review.addProperty("score", score);
        review.addProperty("comment", comment);
        review.addProperty("estimateTime", State.now());
        review.addProperty("status", NOT_AUDITED);
        review.addProperty("unApprovalReason", "");
    }

    private static Object add(Call call) {
        State state = call.state;
        int userId = call.userId();
        int type = call.bodyInt(0, "type");
        String name = call.bodyString("name").trim();
        require(type == 1 || type == 2, "Please choose a company or a member");
        require(!name.isEmpty(), "Please enter the name");
        JsonObject target = null;
        for (JsonObject t : state.targets) {
            if (t.get("type").getAsInt() == type && t.get("name").getAsString().equals(name)) {
                target = t;
            }
        }
        JsonObject review = new JsonObject();
        readReview(call, review);
        if (target == null) {
            target = new JsonObject();
            target.addProperty("id", state.newId());
            target.addProperty("name", name);
            target.addProperty("type", type);
            state.targets.add(target);
        }
        review.addProperty("id", state.newId());
        review.add("targetId", target.get("id"));
        review.addProperty("userId", userId);
        state.estimations.add(review);
        return null;
    }

    private static JsonObject own(Call call, int id) {
        JsonObject review = State.find(call.state.estimations, id);
        require(review != null && review.get("userId").getAsInt() == call.userId(), "This review does not exist");
        return review;
    }

    private static Object edit(Call call) {
        readReview(call, own(call, call.bodyInt(0, "id")));
        return null;
    }

    private static Object delete(Call call) {
        call.state.estimations.remove(own(call, call.tailInt()));
        return null;
    }

    private static Object mine(Call call) {
        int userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject review : State.page(State.newestFirst(State.filter(call.state.estimations, e ->
                e.get("userId").getAsInt() == userId)), call.index(), call.size())) {
            JsonObject target = State.find(call.state.targets, review.get("targetId").getAsInt());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "score", "comment", "status", "unApprovalReason"}) {
                item.add(key, review.get(key));
            }
            item.add("name", target.get("name"));
            item.add("type", target.get("type"));
            out.add(item);
        }
        return out;
    }
}
