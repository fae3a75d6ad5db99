/*
 * Wraps the server's answer to an Alipay recharge request: a status code, a message and a DataBean
 * holding one string. Nothing is parsed or checked here.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getAliPayData.
 */
public class ReChargeAliPayPrepareResults extends BaseModel {

    private int code;
    /**
     * Null when the reply carries no data object.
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
     * result is the order string for the pay task.
     */
    public static class DataBean {

        /**
         * Passed on as received; null when the reply has no result key.
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
