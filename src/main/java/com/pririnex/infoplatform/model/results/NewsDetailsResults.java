/*
 * Holds a code, a message and one DataBean describing a single news item: its id, type, title,
 * content, thumbnail, author fields, publish time, counters and several int flags. Every value is
 * stored exactly as passed to its setter, with no validation and no link between fields. Counters
 * and flags are primitives and read as 0 when never set, while the string fields read as null.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getNewsContentData.
 */
public class NewsDetailsResults extends BaseModel {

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

    /**
     * type: 1 article (content is HTML), 2 video, 3 audio (content is the media URL). Flags are 0/1.
     */
    public static class DataBean {

        private int id;
        private int type;
        private String title;
        private String content;
        private String thumbnail;
        /**
         * authorId, authorName and authorImage are three independent fields; setting one does not
         * refresh the others.
         */
        private int authorId;
        private String authorName;
        private String authorImage;
        /**
         * A raw string, not parsed here.
         */
        private String publishTime;
        /**
         * views and diggs are plain ints with no increment helper; changing a count means reading
         * it, adjusting it and calling the setter, and nothing keeps diggs in step with hasDigged.
         */
        private int views;
        private int diggs;
        /**
         * These flags are ints, so any value besides 0 and 1 is accepted; a never-set flag reads
         * as 0.
         */
        private int hasDigged;
        private int hasConsumed;
        private int isAuthenticated;
        /**
         * Any int is accepted; no status values are defined in this class.
         */
        private int status;
        /**
         * Stored as an int with no range check; nothing here relates it to hasConsumed, so both
         * must be read to decide anything that depends on them.
         */
        private int jifen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorImage() {
            return authorImage;
        }

        public void setAuthorImage(String authorImage) {
            this.authorImage = authorImage;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getDiggs() {
            return diggs;
        }

        public void setDiggs(int diggs) {
            this.diggs = diggs;
        }

        public int getHasDigged() {
            return hasDigged;
        }

        public void setHasDigged(int hasDigged) {
            this.hasDigged = hasDigged;
        }

        public int getHasConsumed() {
            return hasConsumed;
        }

        public void setHasConsumed(int hasConsumed) {
            this.hasConsumed = hasConsumed;
        }

        public int getIsAuthenticated() {
            return isAuthenticated;
        }

        public void setIsAuthenticated(int isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }
    }
}
