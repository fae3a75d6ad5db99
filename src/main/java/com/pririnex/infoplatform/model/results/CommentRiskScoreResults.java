/*
 * Holds the prices of two risk services in one DataBean, alongside a status code and a message.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getRiskScore.
 */
public class CommentRiskScoreResults extends BaseModel {

    private int code;
    /**
     * Null until set, so reading a price needs a null check on getData first.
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
     * Prices in points: fxts of the risk warning, sdfxpgsq of the risk assessment; -1 when not offered.
     */
    public static class DataBean {

        /**
         * Defaults to 0 if never set, which differs from the -1 that marks a service not offered.
         */
        private int fxts;
        private int sdfxpgsq;

        public int getFxts() {
            return fxts;
        }

        public void setFxts(int fxts) {
            this.fxts = fxts;
        }

        public int getSdfxpgsq() {
            return sdfxpgsq;
        }

        public void setSdfxpgsq(int sdfxpgsq) {
            this.sdfxpgsq = sdfxpgsq;
        }
    }
}
