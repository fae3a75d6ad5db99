/*
 * Carries a page title and address to a web screen as one Serializable value; the constructor sets
 * both and the setters can replace them later.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

/**
 * Serializable carrier for the page a web screen shows: its title and url.
 */
public class WebViewTransmit extends BaseModel implements Serializable {

    /**
     * Changing this makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = -3390513804862213311L;
    private String title;
    private String url;

    public WebViewTransmit(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
