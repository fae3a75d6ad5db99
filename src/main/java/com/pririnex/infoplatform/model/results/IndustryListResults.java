/*
 * Holds a code, a message and a list of id/name pairs. The nested DataBean implements Serializable
 * itself, and as a static nested class it holds no reference to an enclosing instance, so a single
 * entry can be serialized on its own.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Result of ApiService.getIndustryListData.
 */
public class IndustryListResults extends BaseModel {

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
     * Passed between screens as an Intent extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed at 1L, so standard serialization treats a version with added or removed fields as
         * compatible, and fields missing from the stream read back as 0 or null.
         */
        private static final long serialVersionUID = 1L;
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
