/*
 * Pairs an event flag string with an image URL in a Serializable value.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

public class DataImageViewTransmit extends BaseModel implements Serializable {
    private static final long serialVersionUID = -6561630741580342773L;
    private String eventBusFlag;
    private String imgUrl;

    /**
     * This is the only constructor, so both values must be supplied up front and there is no empty
     * instance to fill in later. Setters can still replace either value.
     */
    public DataImageViewTransmit(String eventBusFlag, String imgUrl) {
        this.eventBusFlag = eventBusFlag;
        this.imgUrl = imgUrl;
    }

    public String getEventBusFlag() {
        return eventBusFlag;
    }

    public void setEventBusFlag(String eventBusFlag) {
        this.eventBusFlag = eventBusFlag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
