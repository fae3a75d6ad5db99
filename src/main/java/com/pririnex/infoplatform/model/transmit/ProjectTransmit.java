/*
 * Serializable value carrying a project ID, an auth ID and a form page name, with a getter and a
 * setter for each.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

public class ProjectTransmit extends BaseModel implements Serializable {
    private static final long serialVersionUID = 4722159144407174394L;
    private int projectID;
    /**
     * The constructor does not set this field, so it reads 0 until setAuthID is called. Callers
     * that need it must set it separately after construction.
     */
    private int authID;
    private String formPage;

    public ProjectTransmit(int projectID, String formPage) {
        this.projectID = projectID;
        this.formPage = formPage;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getAuthID() {
        return authID;
    }

    public void setAuthID(int authID) {
        this.authID = authID;
    }

    public String getFormPage() {
        return formPage;
    }

    public void setFormPage(String formPage) {
        this.formPage = formPage;
    }
}
