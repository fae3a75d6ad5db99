/*
 * Holds a code, a message and a list of project entries; each DataBean stores type, amount,
 * industry, province, status, a reason string, an introduction and contact details as separate
 * fields with no cross-checks. It shares many field names with ProjectDetailsResults.DataBean but
 * is a distinct class, so a change to one leaves the other untouched, and no code here converts
 * between them.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getMyProjectData.
 */
public class MyProjectResults extends BaseModel {

    private int code;
    /**
     * Null until setData runs; the getter returns that same list, not a copy.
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

    public static class DataBean {

        private int id;
        /**
         * Any int is accepted; unset reads as 0.
         */
        private int type;
        /**
         * An int, so only whole amounts fit and values above 2147483647 cannot be held; unset
         * reads as 0.
         */
        private int money;
        /**
         * Kept alongside the industry name, but nothing here keeps the id and the name consistent,
         * so setting one does not update the other.
         */
        private int industryId;
        private String industry;
        private String province;
        private int status;
        /**
         * Null unless set, whatever status holds.
         */
        private String unApprovalReason;
        private String introduction;
        private String contactName;
        /**
         * A plain string with no format check, stored exactly as passed to the setter.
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUnApprovalReason() {
            return unApprovalReason;
        }

        public void setUnApprovalReason(String unApprovalReason) {
            this.unApprovalReason = unApprovalReason;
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
