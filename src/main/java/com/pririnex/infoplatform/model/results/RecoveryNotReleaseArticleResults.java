/*
 * Carries an article that has not been released back from the server: a status code, a message and
 * a DataBean with its title and content.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getRecoveryNotReleaseArticle.
 */
public class RecoveryNotReleaseArticleResults extends BaseModel {

    private int code;
    /**
     * Null when the reply has no data object.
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

    public static class DataBean {

        /**
         * Null when the key is missing.
         */
        private String title;
        /**
         * Body text as sent, stored unchanged with no trimming or escaping here.
         */
        private String content;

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
    }
}
