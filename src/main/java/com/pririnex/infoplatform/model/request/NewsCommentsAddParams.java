/*
 * Holds a new comment on a news item: newsId picks the item and content is the text, both stored
 * exactly as passed to the constructor, which is the only way to build one.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.addNewsComments.
 */
public class NewsCommentsAddParams {

    private int newsId;
    private String content;

    public NewsCommentsAddParams(int newsId, String content) {
        this.newsId = newsId;
        this.content = content;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
