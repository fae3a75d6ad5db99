package com.pririnex.infoplatform.widget.CustomDialog.model;

/**
 * The link typed into ShowDlgAction.showHyperLinkModalityDialog: its text and its address.
 */
public class HyperLinkModel {

    private String aText;
    private String url;

    public HyperLinkModel(String aText, String url) {
        this.aText = aText;
        this.url = url;
    }

    public String getaText() {
        return aText;
    }

    public String getUrl() {
        return url;
    }
}
