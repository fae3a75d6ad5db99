package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

/**
 * Event carrying the auth code WeChat returns after the user allows sign-in.
 */
public class WeiXinTransmit extends BaseModel implements Serializable {

    private static final long serialVersionUID = 7528816406263427719L;
    private String code;

    public WeiXinTransmit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
