/*
 * Wraps a single feedback text; the constructor stores it as given, null or empty included.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.feedBacks.
 */
public class FeedBackParams {

    private String content;

    public FeedBackParams(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
