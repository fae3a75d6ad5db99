/*
 * Holds one page of chat messages: a status code, a message, and a list of DataBean entries, one
 * per message. Each entry keeps who sent it, an image, the text and a time.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getChatListData.
 */
public class ChatPageResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called; the getter returns the stored list itself, so changes made
     * through it show in this object.
     */
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * userId is the sender's id.
     */
    public static class DataBean {

        private int userId;
        private String image;
        private String content;
        /**
         * Held as a string, so ordering or comparing times needs parsing by the caller.
         */
        private String messageTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }
    }
}
