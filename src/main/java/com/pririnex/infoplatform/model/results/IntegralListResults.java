/*
 * Holds a code, a message and a list of points entries; each DataBean carries three item fields
 * and an operation time, all stored as given with no parsing.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getIntegralListData.
 */
public class IntegralListResults extends BaseModel {

    private int code;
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
     * One points entry: item1 and item2 describe it, item3 is the points changed.
     */
    public static class DataBean {

        private String item1;
        private String item2;
        /**
         * A primitive int, so an entry whose setter is never called reads as 0, which looks the
         * same as an explicit zero.
         */
        private int item3;
        /**
         * Kept as a raw string with no date parsing or format check, so callers that sort or
         * compare times must parse it themselves.
         */
        private String operateTime;

        public String getItem1() {
            return item1;
        }

        public void setItem1(String item1) {
            this.item1 = item1;
        }

        public String getItem2() {
            return item2;
        }

        public void setItem2(String item2) {
            this.item2 = item2;
        }

        public int getItem3() {
            return item3;
        }

        public void setItem3(int item3) {
            this.item3 = item3;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
