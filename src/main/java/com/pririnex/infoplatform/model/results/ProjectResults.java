/*
 * Maps a page of project summaries: a status code, a message and a list of DataBean rows, one per
 * project. Gson builds the list from a JSON array, so data is null, not empty, when the key is
 * absent.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getProjectListData, ApiService.getHistoryProjectListData.
 */
public class ProjectResults extends BaseModel {

    private int code;
    /**
     * May be null or empty; check both before iterating.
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
     * type: 1 direct rent, 2 return rent.
     */
    public static class DataBean {

        private int id;
        /**
         * Only 1 and 2 are named; any other value passes through unchecked.
         */
        private int type;
        /**
         * Amount as a whole number.
         */
        private int money;
        /**
         * The numeric id comes beside the display text in industry; they are separate fields, and
         * nothing here keeps them in step.
         */
        private int industryId;
        private String industry;
        private String province;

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
    }
}
