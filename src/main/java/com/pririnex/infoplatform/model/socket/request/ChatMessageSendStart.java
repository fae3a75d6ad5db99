/*
 * Pairs a numeric send type with an int payload, where ChatMessageSend carries text instead. The
 * constructor sets both values, and setters can replace either one.
 */
package com.pririnex.infoplatform.model.socket.request;

public class ChatMessageSendStart {

    private int sendtype;
    private int data;

    public ChatMessageSendStart(int sendtype, int data) {
        this.sendtype = sendtype;
        this.data = data;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
