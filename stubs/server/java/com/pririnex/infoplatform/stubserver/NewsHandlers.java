package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * News (articles, video, audio): lists, search, details with per-user flags, likes, unlocking paid
 * items with points, browsing history, and the comments of news and projects.
 * A news item's status: 1 draft, 2 waiting audit, 3 audit failed, 4 released.
 */
class NewsHandlers {

    static final int STATUS_RELEASED = 4;
    static final int HISTORY_PROJECT = 1;
    static final int HISTORY_NEWS = 2;
    static final String KIND_NEWS = "news";
    static final String KIND_PROJECT = "project";

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/News/GetNewsList", NewsHandlers::list);
        routes.add("GET", "api/News/GetRecommendNewsList", NewsHandlers::recommended);
        routes.add("GET", "api/News/GetNewsDetail/*", NewsHandlers::details);
        routes.add("GET", "api/News/ConsumeNews", NewsHandlers::consume);
        routes.add("GET", "api/News/DiggNews/*", NewsHandlers::digg);
        routes.add("POST", "api/News/DoComment", NewsHandlers::comment);
        routes.add("GET", "api/News/GetNewsComments", call ->
                commentsPage(call, KIND_NEWS, call.queryInt("id", 0)));
        routes.add("GET", "api/Users/GetHistory", NewsHandlers::history);
    }

    /** A news item as lists show it. */
    static JsonObject listItem(JsonObject news) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "type", "title", "content", "thumbnail", "addTime", "diggs",
                "jifen", "status"}) {
            item.add(key, news.get(key));
        }
        return item;
    }

    private static JsonArray items(List<JsonObject> news) {
        JsonArray out = new JsonArray();
        for (JsonObject item : news) {
            out.add(listItem(item));
        }
        return out;
    }

    private static Object list(Call call) {
        int type = call.queryInt("Type", 0);
        String key = call.query("Key").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = State.filter(call.state.news, n ->
                n.get("status").getAsInt() == STATUS_RELEASED
                        && (type <= 0 || n.get("type").getAsInt() == type)
                        && n.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key));
        return items(State.page(State.newestFirst(found), call.index(), call.size()));
    }

    private static Object recommended(Call call) {
        return items(State.newestFirst(State.filter(call.state.news, n ->
                n.get("status").getAsInt() == STATUS_RELEASED && n.has("recommend")
                        && n.get("recommend").getAsBoolean())));
    }

    /** A news item the caller may see: released, or the caller's own. */
    static JsonObject visibleNews(Call call, int id) {
        JsonObject news = State.find(call.state.news, id);
        JsonObject user = call.userOrNull();
        require(news != null && (news.get("status").getAsInt() == STATUS_RELEASED
                || user != null && news.get("authorId").getAsInt() == user.get("id").getAsInt()),
                "This news item does not exist");
        return news;
    }

    private static Object details(Call call) {
        State state = call.state;
        JsonObject news = visibleNews(call, call.tailInt());
        JsonObject user = call.userOrNull();
        news.addProperty("views", news.get("views").getAsInt() + 1);
        JsonObject out = news.deepCopy();
        out.remove("recommend");
        int authorId = news.get("authorId").getAsInt();
        out.addProperty("authorName", state.nameOf(authorId));
        out.addProperty("authorImage", state.imageOf(authorId));
        out.addProperty("isAuthenticated", state.isAuthenticated(authorId));
        out.addProperty("publishTime", news.get("addTime").getAsString());
        int hasDigged = 0;
        int hasConsumed = 0;
        if (user != null) {
            String key = user.get("id").getAsInt() + "|" + news.get("id").getAsInt();
            hasDigged = state.newsDigs.contains(key) ? 1 : 0;
            hasConsumed = state.newsConsumed.contains(key) || authorId == user.get("id").getAsInt() ? 1 : 0;
            state.remember(user.get("id").getAsInt(), HISTORY_NEWS, news.get("id").getAsInt());
        }
        out.addProperty("hasDigged", hasDigged);
        out.addProperty("hasConsumed", news.get("jifen").getAsInt() == 0 ? 1 : hasConsumed);
        return out;
    }

    private static Object consume(Call call) {
        JsonObject user = call.user();
        JsonObject news = visibleNews(call, call.queryInt("id", 0));
        String key = user.get("id").getAsInt() + "|" + news.get("id").getAsInt();
        if (!call.state.newsConsumed.contains(key)) {
            call.state.spend(user, news.get("jifen").getAsInt(), "Unlocked ", news.get("title").getAsString());
            call.state.newsConsumed.add(key);
        }
        return null;
    }

    private static Object digg(Call call) {
        JsonObject user = call.user();
        JsonObject news = visibleNews(call, call.tailInt());
        if (call.state.newsDigs.add(user.get("id").getAsInt() + "|" + news.get("id").getAsInt())) {
            news.addProperty("diggs", news.get("diggs").getAsInt() + 1);
        }
        return null;
    }

    private static Object comment(Call call) {
        JsonObject user = call.user();
        JsonObject news = visibleNews(call, call.bodyInt(0, "newsId", "id"));
        addComment(call, user, KIND_NEWS, news, news.get("title").getAsString());
        return null;
    }

    /** Adds a comment by the user to a news item or project, and tells the item's author. */
    static void addComment(Call call, JsonObject user, String kind, JsonObject item, String title) {
        String content = call.bodyString("content").trim();
        require(!content.isEmpty(), "Please enter a comment");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", call.state.newId());
        comment.addProperty("kind", kind);
        comment.addProperty("itemId", item.get("id").getAsInt());
        comment.addProperty("userId", user.get("id").getAsInt());
        comment.addProperty("content", content);
        comment.addProperty("commentTime", State.now());
        comment.add("reply", null);
        call.state.comments.add(comment);
        int authorId = item.get("authorId").getAsInt();
        if (authorId != user.get("id").getAsInt()) {
            call.state.notice(authorId, 3, "New comment on \"" + title + "\": " + content);
        }
    }

    /** One page of an item's comments, newest first: {total, items:[{comment, reply}]}. */
    static Object commentsPage(Call call, String kind, int itemId) {
        State state = call.state;
        List<JsonObject> all = State.newestFirst(State.filter(state.comments, c ->
                kind.equals(c.get("kind").getAsString()) && c.get("itemId").getAsInt() == itemId));
        JsonArray items = new JsonArray();
        for (JsonObject c : State.page(all, call.index(), call.size())) {
            int userId = c.get("userId").getAsInt();
            JsonObject comment = new JsonObject();
            comment.add("id", c.get("id"));
            comment.addProperty("userId", userId);
            comment.addProperty("userName", state.nameOf(userId));
            comment.addProperty("userImage", state.imageOf(userId));
            comment.add("commentTime", c.get("commentTime"));
            comment.add("content", c.get("content"));
            comment.addProperty("isAuthenticated", state.isAuthenticated(userId));
            JsonObject item = new JsonObject();
            item.add("comment", comment);
            item.add("reply", c.get("reply"));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("items", items);
        return page;
    }

    /** Removes an item's comments (when the item is deleted). */
    static void dropComments(State state, String kind, int itemId) {
        state.comments.removeIf(c -> kind.equals(c.get("kind").getAsString()) && c.get("itemId").getAsInt() == itemId);
    }

    private static Object history(Call call) {
        State state = call.state;
        int userId = call.userId();
        int type = call.queryInt("type", 0);
        require(type == HISTORY_PROJECT || type == HISTORY_NEWS, "Unknown history type");
        List<Integer> ids = state.history.getOrDefault(userId + "|" + type, new ArrayList<>());
        JsonArray out = new JsonArray();
        for (Integer id : State.page(ids, call.index(), call.size())) {
            if (type == HISTORY_NEWS) {
                JsonObject news = State.find(state.news, id);
                if (news != null) {
                    out.add(listItem(news));
                }
            } else {
                JsonObject project = State.find(state.projects, id);
                if (project != null) {
                    out.add(ProjectHandlers.listItem(project));
                }
            }
        }
        return out;
    }
}
