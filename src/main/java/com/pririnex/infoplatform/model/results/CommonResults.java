package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.testResourceEnable, ApiService.smsCode, ApiService.setNickName, ApiService.releaseProject, ApiService.addCreditEstimation, ApiService.readMessageNotice, ApiService.feedBacks. Carries no data: the screens read code and msg and tell the call apart by instanceof.
 */
public class CommonResults extends BaseModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
