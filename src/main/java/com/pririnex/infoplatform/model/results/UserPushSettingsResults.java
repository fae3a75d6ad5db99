/*
 * Holds the response of ApiService.getPushSettings: a status code, a message and a nested DataBean
 * with one int per push setting. Every field is a plain value with a getter and a setter, so
 * nothing here is checked or derived.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

public class UserPushSettingsResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called, so readers must check it before reading any setting.
     */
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
     * Each setting is a bare int with no range check, so a setting that was never assigned reads
     * as 0.
     */
    public static class DataBean {

        private int articleApprovalState;
        private int one;
        private int project;
        private int recieveMessage;
        private int recieveEstimation;
        private int news;

        public int getOne() {
            return one;
        }

        public void setOne(int one) {
            this.one = one;
        }

        public int getProject() {
            return project;
        }

        public void setProject(int project) {
            this.project = project;
        }

        public int getRecieveMessage() {
            return recieveMessage;
        }

        public void setRecieveMessage(int recieveMessage) {
            this.recieveMessage = recieveMessage;
        }

        public int getRecieveEstimation() {
            return recieveEstimation;
        }

        public void setRecieveEstimation(int recieveEstimation) {
            this.recieveEstimation = recieveEstimation;
        }

        public int getNews() {
            return news;
        }

        public void setNews(int news) {
            this.news = news;
        }

        public int getArticleApprovalState() {
            return articleApprovalState;
        }

        public void setArticleApprovalState(int articleApprovalState) {
            this.articleApprovalState = articleApprovalState;
        }
    }
}
