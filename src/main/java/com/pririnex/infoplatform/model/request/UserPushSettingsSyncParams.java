/*
 * Holds six push switches as ints, one per kind of notice, all passed to the constructor in order.
 * The field names double as keys, so a renamed field, the spelling recieve included, would no
 * longer match what UserPushSettingsResults reads back. All six arguments are int, so a swapped
 * pair compiles and silently moves a setting.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.syncPushSettings, with the keys UserPushSettingsResults reads back.
 */
public class UserPushSettingsSyncParams {

    /**
     * No range is enforced; each switch holds whatever int the caller passes.
     */
    private int one;
    private int project;
    private int recieveMessage;
    private int recieveEstimation;
    private int news;
    /**
     * Stored like the other five switches; nothing here ties it to a particular article.
     */
    private int articleApprovalState;

    public UserPushSettingsSyncParams(int one, int project, int recieveMessage, int recieveEstimation, int news, int articleApprovalState) {
        this.one = one;
        this.project = project;
        this.recieveMessage = recieveMessage;
        this.recieveEstimation = recieveEstimation;
        this.news = news;
        this.articleApprovalState = articleApprovalState;
    }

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
