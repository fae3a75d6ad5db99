package com.pririnex.infoplatform.widget.CustomDialog.model;

/**
 * One cell of ShowDlgAction.showBottomGridDialog: a label under an icon.
 */
public class DialogBottomMenuModel {

    private String name;
    private int iconRes;

    public DialogBottomMenuModel(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
