package com.pririnex.infoplatform.model.socket.results;

/**
 * Incoming socket message. msgtype picks the kind (5 online, 6 offline, 7 busy, 8 free, 9 chat
 * message) and data names the specialist it concerns.
 */
public class PushNotificationRecieve {

    private int msgtype;
    private DataBean data;

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int specialistid;
        private String content;

        public int getSpecialistid() {
            return specialistid;
        }

        public void setSpecialistid(int specialistid) {
            this.specialistid = specialistid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
