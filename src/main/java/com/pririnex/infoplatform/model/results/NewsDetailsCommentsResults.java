/*
 * Holds a code, a message and one DataBean rather than a list. That DataBean carries an int total
 * and a list of ItemsBean; each ItemsBean pairs a CommentBean, which holds the commenter's name,
 * image, time, text and an authentication flag, with a reply string. Reading one comment's text
 * means walking getData, getItems, an element, getComment, then getContent, and any of those
 * object links is null if never set.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getNewsCommData, ApiService.getProjectCommData.
 */
public class NewsDetailsCommentsResults extends BaseModel {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int total;
        /**
         * total and items are set separately and nothing ties total to items.size(); for example
         * total may be 25 while the list holds 10 entries, and neither value is adjusted.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * A comment and the author's reply to it (may be empty).
         */
        public static class ItemsBean {

            private CommentBean comment;
            /**
             * A plain string, so code showing it should handle null as well as empty.
             */
            private String reply;

            public CommentBean getComment() {
                return comment;
            }

            public void setComment(CommentBean comment) {
                this.comment = comment;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }
        }

        /**
         * Static nested in DataBean next to ItemsBean, which refers to it; it has no link back to
         * its ItemsBean or to the outer result.
         */
        public static class CommentBean {

            private int id;
            private String userName;
            private String userImage;
            private String commentTime;
            private String content;
            /**
             * An int flag, 0 when unset; nothing restricts it to 0 or 1.
             */
            private int isAuthenticated;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsAuthenticated() {
                return isAuthenticated;
            }

            public void setIsAuthenticated(int isAuthenticated) {
                this.isAuthenticated = isAuthenticated;
            }
        }
    }
}
