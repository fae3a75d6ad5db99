/*
 * Holds a login request: a phone number, the kind of code, and the code itself, all set by the
 * constructor with no checks.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.getAuthToken. authType: 1 SMS code, 2 WeChat auth code.
 */
public class GetAuthTokenParams {

    private String phone;
    /**
     * Decides how code is read, per the type comment; other values are stored unchanged.
     */
    private int authType;
    private String code;

    public GetAuthTokenParams(String phone, int authType, String code) {
        this.phone = phone;
        this.authType = authType;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
