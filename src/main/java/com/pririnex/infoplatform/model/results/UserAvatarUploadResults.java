/*
 * Returns the outcome of an avatar upload as a status code, a message and one string in data.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.uploadUserAvatar. data is the new avatar's URL.
 */
public class UserAvatarUploadResults extends BaseModel {

    private int code;
    /**
     * Null when the reply has no data key, so check it before loading the image.
     */
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
