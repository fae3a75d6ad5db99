/*
 * Holds the three values of a comment reply, fixed at construction because there is no no-argument
 * constructor; the setters change them in place afterwards.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.replyProjectComments. type: 1 project, 2 news.
 */
public class CommentsReplyParams {

    /**
     * Stored as given; a value other than 1 or 2 is not rejected here.
     */
    private int type;
    private int commentId;
    private String content;

    public CommentsReplyParams(int type, int commentId, String content) {
        this.type = type;
        this.commentId = commentId;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
