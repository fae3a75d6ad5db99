package com.pririnex.infoplatform.widget.CustomDialog.model;

/**
 * One row of ShowDlgAction.showListDialog: an id the caller chooses and the text shown.
 */
public class DialogItem {

    private int menuID;
    private String menuName;

    public DialogItem(int menuID, String menuName) {
        this.menuID = menuID;
        this.menuName = menuName;
    }

    public int getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }
}
