/*
 * Holds a binding request: type chooses phone or WeChat, and phone and code carry the values, all
 * set through the constructor.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.bindUserByType. type: 1 phone with SMS code, 2 WeChat auth code.
 */
public class UserBindParams {

    private int type;
    /**
     * Stored even when type is 2, where the type comment names only the code; nothing clears it.
     */
    private String phone;
    private String code;

    public UserBindParams(int type, String phone, String code) {
        this.type = type;
        this.phone = phone;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
