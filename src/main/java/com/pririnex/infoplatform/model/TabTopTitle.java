package com.pririnex.infoplatform.model;

/**
 * Title of one tab over a pager, with a count shown beside it (0 shows none).
 */
public class TabTopTitle {

    private String title;
    private int count;

    public TabTopTitle(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
