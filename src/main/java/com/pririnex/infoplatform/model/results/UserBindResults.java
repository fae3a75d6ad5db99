/*
 * Carries the status code, the message and the user's record after binding an account, reusing
 * UserInfoResults.DataBean so the same fields as a user-info reply are filled.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.bindUserByType. data is the user as bound.
 */
public class UserBindResults extends BaseModel {

    private int code;
    /**
     * Null when the reply has no data object.
     */
    private UserInfoResults.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserInfoResults.DataBean getData() {
        return data;
    }

    public void setData(UserInfoResults.DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
