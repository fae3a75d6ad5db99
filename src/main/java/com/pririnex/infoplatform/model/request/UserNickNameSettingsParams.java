/*
 * Wraps the new nickname as the only field; the constructor stores it without trimming or length
 * checks.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.setNickName.
 */
public class UserNickNameSettingsParams {

    private String nickName;

    public UserNickNameSettingsParams(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
