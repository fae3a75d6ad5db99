/*
 * Carries only a numeric send type with no payload, unlike the other chat request messages, which
 * pair the type with data.
 */
package com.pririnex.infoplatform.model.socket.request;

public class ChatMessageSendExit {

    private int sendtype;

    public ChatMessageSendExit(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }
}
