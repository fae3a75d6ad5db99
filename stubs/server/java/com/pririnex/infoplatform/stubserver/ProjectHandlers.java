package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Financing-lease projects: find (money span, province), recommended, details, the contact bought
 * with points, comments and the author's replies (news comments too: type 2), publish, my
 * projects, cancel, close, complete, edit data, publish again, delete.
 * Status: 1 not released, 2 waiting audit, 3 released, 4 finished, 5 audit failed; publishing
 * leaves a project waiting for an operator's audit (2), so seeded projects are already released.
 */
class ProjectHandlers {

    static final int NOT_RELEASED = 1;
    static final int WAIT_AUDITING = 2;
    static final int RELEASED = 3;
    static final int FINISHED = 4;
    static final int AUDIT_FAILED = 5;
    static final int MONEY_ANY = 5;
    static final int REPLY_PROJECT = 1;
    static final int REPLY_NEWS = 2;

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Project/FindProjects", ProjectHandlers::find);
        routes.add("GET", "api/Project/RecommendProjects", call -> items(State.newestFirst(State.filter(
                call.state.projects, p -> isPublic(p) && p.has("recommend") && p.get("recommend").getAsBoolean()))));
        routes.add("GET", "api/Project/GetProjectDetail/*", ProjectHandlers::details);
        routes.add("GET", "api/Project/GetContact/*", ProjectHandlers::contact);
        routes.add("POST", "api/Project/DoComment", ProjectHandlers::comment);
        routes.add("GET", "api/Project/GetProjectComments", call ->
                NewsHandlers.commentsPage(call, NewsHandlers.KIND_PROJECT, call.queryInt("id", 0)));
        routes.add("POST", "api/Project/ReplayComment", ProjectHandlers::reply);
        routes.add("POST", "api/Project/PublishProject", ProjectHandlers::publish);
        routes.add("GET", "api/Project/MyProjects", ProjectHandlers::mine);
        routes.add("GET", "api/Project/CancelProject", call -> move(call, WAIT_AUDITING, NOT_RELEASED));
        routes.add("GET", "api/Project/CloseProject", call -> move(call, RELEASED, NOT_RELEASED));
        routes.add("GET", "api/Project/CompleteProject", call -> move(call, RELEASED, FINISHED));
        routes.add("GET", "api/Project/GetProjectForEdit/*", ProjectHandlers::forEdit);
        routes.add("POST", "api/Project/PublishOldProject", ProjectHandlers::publishAgain);
        routes.add("DELETE", "api/Project/DeleteProject/*", ProjectHandlers::delete);
    }

    private static boolean isPublic(JsonObject project) {
        int status = project.get("status").getAsInt();
        return status == RELEASED || status == FINISHED;
    }

    /** A project as lists show it. */
    static JsonObject listItem(JsonObject project) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "type", "money", "industryId", "industry", "province",
                "introduction", "publishTime", "status", "jifen"}) {
            item.add(key, project.get(key));
        }
        return item;
    }

    private static JsonArray items(List<JsonObject> projects) {
        JsonArray out = new JsonArray();
        for (JsonObject project : projects) {
            out.add(listItem(project));
        }
        return out;
    }

    /** Money spans in units of 10,000 yuan: 1 under 500, 2 500-1000, 3 1000-4000, 4 over 4000, 5 any. */
    static boolean inSpan(int span, int money) {
        switch (span) {
            case 1:
                return money < 500;
            case 2:
                return money >= 500 && money < 1000;
            case 3:
                return money >= 1000 && money <= 4000;
            case 4:
                return money > 4000;
            default:
                return true;
        }
    }

    private static Object find(Call call) {
        int span = call.queryInt("MoneySpanId", MONEY_ANY);
        String province = call.query("ProvinceName").trim();
        return items(State.page(State.newestFirst(State.filter(call.state.projects, p ->
                p.get("status").getAsInt() == RELEASED && inSpan(span, p.get("money").getAsInt())
                        && (province.isEmpty() || province.equals(p.get("province").getAsString())))),
                call.index(), call.size()));
    }

    /** A project the caller may see: released or finished, or the caller's own. */
    private static JsonObject visible(Call call, int id) {
        JsonObject project = State.find(call.state.projects, id);
        JsonObject user = call.userOrNull();
        require(project != null && (isPublic(project)
                || user != null && project.get("authorId").getAsInt() == user.get("id").getAsInt()),
                "This project does not exist");
        return project;
    }

    private static JsonObject own(Call call, int id) {
        JsonObject project = State.find(call.state.projects, id);
        require(project != null && project.get("authorId").getAsInt() == call.userId(),
                "This project does not exist");
        return project;
    }

    private static Object details(Call call) {
        State state = call.state;
        JsonObject project = visible(call, call.tailInt());
        JsonObject user = call.userOrNull();
        JsonObject out = project.deepCopy();
        out.remove("recommend");
        int authorId = project.get("authorId").getAsInt();
        out.addProperty("authorName", state.nameOf(authorId));
        out.addProperty("authorImage", state.imageOf(authorId));
        out.addProperty("isAuthenticated", state.isAuthenticated(authorId));
        int hasConsumed = 0;
        if (user != null) {
            int userId = user.get("id").getAsInt();
            hasConsumed = userId == authorId || state.projectConsumed.contains(userId + "|" + project.get("id"))
                    ? 1 : 0;
            state.remember(userId, NewsHandlers.HISTORY_PROJECT, project.get("id").getAsInt());
        }
        out.addProperty("hasConsumed", hasConsumed);
        return out;
    }

    private static Object contact(Call call) {
        JsonObject user = call.user();
        JsonObject project = visible(call, call.tailInt());
        String key = user.get("id").getAsInt() + "|" + project.get("id");
        if (project.get("authorId").getAsInt() != user.get("id").getAsInt()
                && !call.state.projectConsumed.contains(key)) {
            call.state.spend(user, project.get("jifen").getAsInt(), "Contact of ",
                    project.get("industry").getAsString() + ", " + project.get("province").getAsString());
            call.state.projectConsumed.add(key);
        }
        JsonObject out = new JsonObject();
        out.add("contactName", project.get("contactName"));
        out.add("contactPhone", project.get("contactPhone"));
        return out;
    }

    private static Object comment(Call call) {
        JsonObject user = call.user();
        JsonObject project = visible(call, call.bodyInt(0, "projectId", "id"));
        NewsHandlers.addComment(call, user, NewsHandlers.KIND_PROJECT, project,
                project.get("industry").getAsString() + " project");
        return null;
    }

    /** The author of a project (type 1) or news item (type 2) replies once to one of its comments. */
    private static Object reply(Call call) {
        State state = call.state;
        int userId = call.userId();
        int type = call.bodyInt(0, "type");
        require(type == REPLY_PROJECT || type == REPLY_NEWS, "Unknown comment type");
        String kind = type == REPLY_PROJECT ? NewsHandlers.KIND_PROJECT : NewsHandlers.KIND_NEWS;
        JsonObject comment = State.find(state.comments, call.bodyInt(0, "commentId", "id"));
        require(comment != null && kind.equals(comment.get("kind").getAsString()), "This comment does not exist");
        JsonObject item = State.find(type == REPLY_PROJECT ? state.projects : state.news,
                comment.get("itemId").getAsInt());
        require(item != null && item.get("authorId").getAsInt() == userId, "Only the author can reply");
        require(comment.get("reply").isJsonNull(), "This comment already has a reply");
        String content = call.bodyString("content").trim();
        require(!content.isEmpty(), "Please enter a reply");
        comment.addProperty("reply", content);
        state.notice(comment.get("userId").getAsInt(), 3, "The author replied to your comment: " + content);
        return null;
    }

    /** Reads and checks the form fields of publish and publish-again into the project. */
    private static void readForm(Call call, JsonObject project) {
        int type = call.bodyInt(0, "type");
        int money = call.bodyInt(0, "money");
        String industryName = call.bodyString("industryName", "industry").trim();
        int industryId = call.bodyInt(0, "industryId");
        JsonObject industry = null;
        for (JsonObject i : call.state.industries) {
            if (i.get("name").getAsString().equals(industryName)) {
                industry = i;
            }
        }
        if (industry == null) {
            industry = State.find(call.state.industries, industryId);
        }
        String province = call.bodyString("province").trim();
        String contactName = call.bodyString("contactName").trim();
        String contactPhone = call.bodyString("contactPhone").trim();
        String introduction = call.bodyString("introduction").trim();
        require(type == 1 || type == 2, "Please choose the lease type");
        require(money > 0, "Please enter the amount");
        require(industry != null, "Please choose an industry");
        require(!province.isEmpty(), "Please choose a province");
        require(!contactName.isEmpty(), "Please enter the contact name");
        require(!contactPhone.isEmpty(), "Please enter the contact phone");
        require(!introduction.isEmpty(), "Please enter an introduction");
        project.addProperty("type", type);
        project.addProperty("money", money);
        project.add("industryId", industry.get("id"));
        project.add("industry", industry.get("name"));
        project.addProperty("province", province);
        project.addProperty("contactName", contactName);
        project.addProperty("contactPhone", contactPhone);
        project.addProperty("introduction", introduction);
        project.addProperty("publishTime", State.now());
        project.addProperty("status", WAIT_AUDITING);
        project.addProperty("unApprovalReason", "");
    }

    private static Object publish(Call call) {
        JsonObject project = new JsonObject();
        project.addProperty("authorId", call.userId());
        readForm(call, project);
        project.addProperty("id", call.state.newId());
        project.add("jifen", call.state.config.get("projectContactPrice"));
        call.state.projects.add(project);
        return null;
    }

    private static Object publishAgain(Call call) {
        JsonObject project = own(call, call.bodyInt(0, "id", "projectId"));
        int status = project.get("status").getAsInt();
        require(status == NOT_RELEASED || status == AUDIT_FAILED, "This project cannot be published again now");
        readForm(call, project);
        return null;
    }

    private static Object mine(Call call) {
        int userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject project : State.page(State.newestFirst(State.filter(call.state.projects, p ->
                p.get("authorId").getAsInt() == userId)), call.index(), call.size())) {
            JsonObject item = listItem(project);
            for (String key : new String[]{"contactName", "contactPhone", "unApprovalReason"}) {
                item.add(key, project.get(key));
            }
            out.add(item);
        }
        return out;
    }

    /** Moves an own project from one status to another. */
    private static Object move(Call call, int from, int to) {
        JsonObject project = own(call, call.queryInt("id", 0));
        require(project.get("status").getAsInt() == from, "This project's status does not allow that");
        project.addProperty("status", to);
        return null;
    }

    private static Object forEdit(Call call) {
        JsonObject project = own(call, call.tailInt());
        JsonObject out = new JsonObject();
        for (String key : new String[]{"province", "type", "money", "contactName", "contactPhone",
                "introduction"}) {
            out.add(key, project.get(key));
        }
        // The app reads this id as the industry's (ProjectEditDataResults).
        out.add("id", project.get("industryId"));
        out.add("industryName", project.get("industry"));
        return out;
    }

    private static Object delete(Call call) {
        JsonObject project = own(call, call.tailInt());
        int status = project.get("status").getAsInt();
        require(status == NOT_RELEASED || status == AUDIT_FAILED, "Only an unreleased project can be deleted");
        call.state.projects.remove(project);
        NewsHandlers.dropComments(call.state, NewsHandlers.KIND_PROJECT, project.get("id").getAsInt());
        call.state.forget(NewsHandlers.HISTORY_PROJECT, project.get("id").getAsInt());
        return null;
    }
}
