/*
 * Serializable value holding a news ID, a form page name and an integral amount. The no-arg
 * constructor leaves the ID and integral at 0 and formPage null until the setters run. The
 * three-argument constructor fills all three fields.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

public class NewsTransmit extends BaseModel implements Serializable {
    /**
     * Fixed so that earlier serialized instances keep loading after compatible edits to the class.
     */
    private static final long serialVersionUID = -6875976519023467296L;
    private int newsID;
    private String formPage;
    private int integral;

    public NewsTransmit() {
    }

    public NewsTransmit(int newsID, String formPage, int integral) {
        this.newsID = newsID;
        this.formPage = formPage;
        this.integral = integral;
    }

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public String getFormPage() {
        return formPage;
    }

    public void setFormPage(String formPage) {
        this.formPage = formPage;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
