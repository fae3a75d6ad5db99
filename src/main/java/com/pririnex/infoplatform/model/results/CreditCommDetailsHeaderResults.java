/*
 * Holds a summary of one rated company or member, wrapped with a status code and message. The
 * summary gives its name, its kind, how many estimations it has and their score.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getCreditCommDetailsHeaderData.
 */
public class CreditCommDetailsHeaderResults extends BaseModel {

    private int code;
    /**
     * Null until set, so each summary read needs a null check on getData first.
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
     * Summary figures for one subject; estimationAmount is a count, while estimationScore is a
     * double, so a score such as 4.5 can be held.
     */
    public static class DataBean {

        private String name;
        /**
         * Kept as given with no mapping; an unset value reads as 0.
         */
        private int type;
        private int estimationAmount;
        private double estimationScore;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getEstimationAmount() {
            return estimationAmount;
        }

        public void setEstimationAmount(int estimationAmount) {
            this.estimationAmount = estimationAmount;
        }

        public double getEstimationScore() {
            return estimationScore;
        }

        public void setEstimationScore(double estimationScore) {
            this.estimationScore = estimationScore;
        }
    }
}
