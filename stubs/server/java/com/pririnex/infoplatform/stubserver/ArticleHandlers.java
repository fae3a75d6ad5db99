/*
 * Serves the app's own-article routes from the shared in-memory state. The write handler both
 * creates an article (id 0) and updates one, and own() limits editing, cancelling and deleting to
 * the caller's own articles. Deleting an article also drops its comments and its history entries,
 * and an uploaded image is removed only for its uploader.
 */
package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Users' own articles (news items of type 1): save or release, my articles, load for editing,
 * cancel a release, delete, and the images uploaded while writing.
 * Saving keeps an article a draft (1); releasing sends it to audit (2); the audit itself is an
 * operator's job, so seeded articles are already released (4).
 */
class ArticleHandlers {

    static final int STATUS_DRAFT = 1;
    static final int STATUS_WAIT_AUDITING = 2;
    static final int OPERATE_SAVE = 1;
    static final int OPERATE_RELEASE = 2;
    static final String IMAGE_KIND = "news";

    static void register(StubServer.Routes routes) {
        routes.add("POST", "api/News/WriteAritcle", ArticleHandlers::write);
        routes.add("GET", "api/News/GetMyArticles", ArticleHandlers::mine);
        routes.add("GET", "api/News/GetArticleForEdit/*", ArticleHandlers::forEdit);
        routes.add("GET", "api/News/CancelAritcle/*", ArticleHandlers::cancel);
        routes.add("DELETE", "api/News/DeleteAritcle/*", ArticleHandlers::delete);
        routes.add("POST", "api/News/UploadNewsImage", call -> {
            call.user();
            return ContentHandlers.storeUpload(call, call.filePart("NewsImage"), ArticleHandlers.IMAGE_KIND);
        });
        routes.add("DELETE", "api/News/DeleteNewsImage/*", ArticleHandlers::deleteImage);
    }

    /** The caller's own article of that id. */
    private static JsonObject own(Call call, int id) {
        JsonObject news = State.find(call.state.news, id);
        require(news != null && news.get("authorId").getAsInt() == call.userId(),
                "This article does not exist");
        return news;
    }

    private static Object write(Call call) {
        int userId = call.userId();
        String title = call.bodyString("title").trim();
        String content = call.bodyString("content");
        int id = call.bodyInt(0, "id");
        int operate = call.bodyInt(OPERATE_SAVE, "state", "status");
        require(!title.isEmpty(), "Please enter a title");
        require(!content.trim().isEmpty(), "Please enter the article");
        require(operate == OPERATE_SAVE || operate == OPERATE_RELEASE, "Unknown article operation");
        JsonObject news;
        if (id == 0) {
            news = new JsonObject();
            news.addProperty("id", call.state.newId());
            news.addProperty("type", 1);
            news.addProperty("authorId", userId);
            news.addProperty("thumbnail", "");
            news.addProperty("jifen", 0);
            news.addProperty("diggs", 0);
            news.addProperty("views", 0);
            news.addProperty("unApprovalReason", "");
            call.state.news.add(news);
        } else {
            news = own(call, id);
            require(news.get("status").getAsInt() != STATUS_WAIT_AUDITING
                    && news.get("status").getAsInt() != NewsHandlers.STATUS_RELEASED,
                    "A released article cannot be changed");
        }
        news.addProperty("title", title);
        news.addProperty("content", content);
        news.addProperty("addTime", State.now());
        news.addProperty("status", operate == OPERATE_RELEASE ? STATUS_WAIT_AUDITING : STATUS_DRAFT);
        news.addProperty("unApprovalReason", "");
        return news.get("id").getAsInt();
    }

    private static Object mine(Call call) {
        int userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject news : State.page(State.newestFirst(State.filter(call.state.news, n ->
                n.get("type").getAsInt() == 1 && n.get("authorId").getAsInt() == userId)), call.index(), call.size())) {
            JsonObject item = NewsHandlers.listItem(news);
            item.add("unApprovalReason", news.get("unApprovalReason"));
            out.add(item);
        }
        return out;
    }

    private static Object forEdit(Call call) {
        JsonObject news = own(call, call.tailInt());
        JsonObject out = new JsonObject();
        out.add("id", news.get("id"));
        out.add("title", news.get("title"));
        out.add("content", news.get("content"));
        return out;
    }

    private static Object cancel(Call call) {
        JsonObject news = own(call, call.tailInt());
        require(news.get("status").getAsInt() == STATUS_WAIT_AUDITING, "Only an article waiting for audit can be withdrawn");
        news.addProperty("status", STATUS_DRAFT);
        return null;
    }

    private static Object delete(Call call) {
        JsonObject news = own(call, call.tailInt());
        call.state.news.remove(news);
        NewsHandlers.dropComments(call.state, NewsHandlers.KIND_NEWS, news.get("id").getAsInt());
        call.state.forget(NewsHandlers.HISTORY_NEWS, news.get("id").getAsInt());
        return null;
    }

    private static Object deleteImage(Call call) {
        int userId = call.userId();
        Integer owner = call.state.fileOwners.get(call.tail);
        if (owner != null && owner == userId && call.tail.startsWith(IMAGE_KIND)) {
            call.state.files.remove(call.tail);
            call.state.fileOwners.remove(call.tail);
        }
        return null;
    }
}
