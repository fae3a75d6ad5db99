/*
 * Holds a list of recommended projects and reuses ProjectResults.DataBean for each row, so a
 * change to that class also changes how these rows are read.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getRecommProjectData. The items have the shape of ProjectResults'.
 */
public class RecommProjectResults extends BaseModel {

    private int code;
    /**
     * Null when the reply has no data key; it may also be empty.
     */
    private List<ProjectResults.DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProjectResults.DataBean> getData() {
        return data;
    }

    public void setData(List<ProjectResults.DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
