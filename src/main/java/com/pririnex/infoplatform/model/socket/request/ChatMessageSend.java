/*
 * Carries one outgoing chat message as a numeric send type plus a text payload. The constructor
 * sets both values, and setters can change them later.
 */
package com.pririnex.infoplatform.model.socket.request;

public class ChatMessageSend {

    private int sendtype;
    private String data;

    public ChatMessageSend(int sendtype, String data) {
        this.sendtype = sendtype;
        this.data = data;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
