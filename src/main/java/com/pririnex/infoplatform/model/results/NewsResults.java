/*
 * Holds a code, a message and a list of news summaries; each DataBean keeps an id, type, title,
 * content, thumbnail, add time, digg count and price, all set independently. It is a separate
 * class from NewsDetailsResults.DataBean even where field names match, so turning an entry into a
 * detail object means copying field by field, and no code here does it.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getHomeNewsData, ApiService.getSearchNewsListData, ApiService.getHistoryNewsListData.
 */
public class NewsResults extends BaseModel {

    private int code;
    /**
     * Null until setData runs; an empty list and a missing list are different states that callers
     * must tell apart.
     */
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * type: 1 article, 2 video, 3 audio; jifen is the price in points, 0 when free.
     */
    public static class DataBean {

        private int id;
        private int type;
        private String title;
        private String content;
        private String thumbnail;
        /**
         * A raw string, with no date parsing.
         */
        private String addTime;
        /**
         * A plain count, 0 when unset.
         */
        private int diggs;
        /**
         * An int, so an unset price reads as 0, the same as a free item; a negative value is not
         * rejected.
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

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getDiggs() {
            return diggs;
        }

        public void setDiggs(int diggs) {
            this.diggs = diggs;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }
    }
}
