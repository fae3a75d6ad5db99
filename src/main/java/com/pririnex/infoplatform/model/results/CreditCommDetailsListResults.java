/*
 * Holds a list of individual estimations plus a status code and message. Each estimation is a
 * DataBean with the author's name, the time, the score and the comment text.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getCreditCommDetailsListData.
 */
public class CreditCommDetailsListResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called; the getter returns the stored list itself, so edits made
     * through it change this object.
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
     * One estimation; its score is a double like the header's estimationScore, so fractional
     * scores survive.
     */
    public static class DataBean {

        private String userName;
        /**
         * A string, so sorting by time needs parsing by the caller.
         */
        private String estimateTime;
        private double estimateScore;
        /**
         * Free text; null if never set.
         */
        private String comment;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public double getEstimateScore() {
            return estimateScore;
        }

        public void setEstimateScore(double estimateScore) {
            this.estimateScore = estimateScore;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
