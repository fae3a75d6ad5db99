/*
 * Bundles one comment into a Serializable value: its ID, type, target object, score, text, an edit
 * flag and a page name. Three constructors give an empty instance, one with only the ID and type,
 * or a fully filled one. Setters can change any field afterwards.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

public class CommentsTransmit extends BaseModel implements Serializable {
    /**
     * Keeping this value fixed lets serialized instances still load after compatible edits to the
     * class; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 6187808648274076963L;
    private int commID;
    private int commType;
    private String commObject;
    private int commScore;
    private String commContent;
    private boolean isEdit;
    private String formPage;

    public CommentsTransmit() {
    }

    /**
     * Leaves commObject, commContent and formPage null, commScore at 0 and isEdit false.
     */
    public CommentsTransmit(int commID, int commType) {
        this.commID = commID;
        this.commType = commType;
    }

    /**
     * Parameter order differs from field order: commObject comes second and commType third. The
     * adjacent ints commType and commScore can therefore be swapped at a call site without any
     * compile error.
     */
    public CommentsTransmit(int commID, String commObject, int commType, int commScore, String commContent, boolean isEdit, String formPage) {
        this.commID = commID;
        this.commObject = commObject;
        this.commType = commType;
        this.commScore = commScore;
        this.commContent = commContent;
        this.isEdit = isEdit;
        this.formPage = formPage;
    }

    public String getCommObject() {
        return commObject;
    }

    public void setCommObject(String commObject) {
        this.commObject = commObject;
    }

    public int getCommID() {
        return commID;
    }

    public void setCommID(int commID) {
        this.commID = commID;
    }

    public int getCommType() {
        return commType;
    }

    public void setCommType(int commType) {
        this.commType = commType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getFormPage() {
        return formPage;
    }

    public void setFormPage(String formPage) {
        this.formPage = formPage;
    }

    public int getCommScore() {
        return commScore;
    }

    public void setCommScore(int commScore) {
        this.commScore = commScore;
    }

    public String getCommContent() {
        return commContent;
    }

    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }
}
