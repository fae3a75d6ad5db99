/*
 * Maps the server's reply for a project opened for editing onto plain fields: a status code, a
 * message and a nested DataBean with the project's stored values. Gson fills each field from the
 * JSON key of the same name, so renaming a field breaks the mapping unless a serialized name is
 * added.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getProjectEditData.
 */
public class ProjectEditDataResults extends BaseModel {

    /**
     * Status of the call as sent by the server; it stays 0 when the reply has no code key.
     */
    private int code;
    /**
     * Null when the reply carries no data object, so check it for null before reading the project.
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
     * id is the project's industry id, read back with industryName as the chosen industry.
     */
    public static class DataBean {

        private int id;
        private String industryName;
        private String province;
        private int type;
        /**
         * Amount kept as a whole number, exactly as sent, with no unit conversion here.
         */
        private int money;
        /**
         * Contact fields are plain strings with no format check here; any of them is null when its
         * key is missing.
         */
        private String contactName;
        private String contactPhone;
        private String introduction;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
