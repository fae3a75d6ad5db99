/*
 * Holds the title of one PopContextMenu row; the menu shows it and reports only the row's index.
 */
package com.pririnex.infoplatform.widget.CustomPopupWindow;

/**
 * One entry of a PopContextMenu.
 */
public class ContextMenuItem {

    private String title;

    public ContextMenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
