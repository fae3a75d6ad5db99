/*
 * Holds the fields the server returns to prepare a WeChat Pay recharge: a status code, a message
 * and a DataBean with the payment parameters. Gson maps each field from the JSON key of the same
 * name, so the underscored names mch_id and nonce_str are kept as they are.
 */
package com.pririnex.infoplatform.model.results;

import com.google.gson.annotations.SerializedName;
import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getWxPayData.
 */
public class ReChargeWxPrepareResults extends BaseModel {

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

        private String appid;
        private String mch_id;
        private String prepayid;
        private String nonce_str;
        /**
         * Kept as a string, exactly as the server formats it.
         */
        private String timestamp;
        /**
         * package is a reserved word in Java, so the field takes another name and this annotation
         * binds it to the JSON key "package"; without it the field stays null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
