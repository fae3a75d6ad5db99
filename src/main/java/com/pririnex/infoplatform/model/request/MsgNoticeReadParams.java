/*
 * Names one notice to mark as read by a type and an id, both set only through the constructor or
 * the setters.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.readMessageNotice.
 */
public class MsgNoticeReadParams {

    private int type;
    private int id;

    public MsgNoticeReadParams(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
