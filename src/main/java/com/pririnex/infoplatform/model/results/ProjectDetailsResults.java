/*
 * Holds a code, a message and one DataBean for a single project: type, amount, industry id and
 * name, province, author fields, publish time, status, price, a consumed flag, an introduction and
 * contact details. Every field is independent and stored exactly as set, with no validation. It
 * shares many field names with MyProjectResults.DataBean yet is a separate class, so edits to one
 * type's fields do not reach the other.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getProjectContentData.
 */
public class ProjectDetailsResults extends BaseModel {

    private int code;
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

        private int id;
        private int type;
        /**
         * An int, so only whole amounts up to 2147483647 fit; unset reads as 0.
         */
        private int money;
        /**
         * Nothing keeps industryId in step with industry; a setter call on one leaves the other as
         * it was.
         */
        private int industryId;
        private String industry;
        private String province;
        /**
         * authorId, authorName and authorImage are independent, so one can change while the others
         * keep old values.
         */
        private int authorId;
        private String authorName;
        private String authorImage;
        private String publishTime;
        /**
         * Any int is stored; a never-set value reads as 0.
         */
        private int isAuthenticated;
        /**
         * Any int is accepted; no status values are defined in this class.
         */
        private int status;
        /**
         * An int with no range check; unset reads as 0, the same as an explicit zero.
         */
        private int jifen;
        /**
         * An int flag that accepts any value; nothing here links it to jifen, so both must be read
         * together.
         */
        private int hasConsumed;
        private String introduction;
        private String contactName;
        /**
         * A raw string with no format check; contactName and contactPhone are set separately and
         * can each be null on their own.
         */
        private String contactPhone;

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

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorImage() {
            return authorImage;
        }

        public void setAuthorImage(String authorImage) {
            this.authorImage = authorImage;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getIsAuthenticated() {
            return isAuthenticated;
        }

        public void setIsAuthenticated(int isAuthenticated) {
            this.isAuthenticated = isAuthenticated;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public int getHasConsumed() {
            return hasConsumed;
        }

        public void setHasConsumed(int hasConsumed) {
            this.hasConsumed = hasConsumed;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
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
    }
}
