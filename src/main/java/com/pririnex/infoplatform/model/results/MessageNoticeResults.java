/*
 * Holds a code, a message and a list of notices; each DataBean keeps an id, a numeric type, a
 * title, content, a time string and an int read marker.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getMessageNoticeData.
 */
public class MessageNoticeResults extends BaseModel {

    private int code;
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

    public static class DataBean {

        private int id;
        /**
         * Any int is accepted; no mapping from number to kind lives in this class.
         */
        private int type;
        private String title;
        private String content;
        /**
         * The accessors are getATime and setATime, so the JavaBeans property name derived from
         * them is ATime rather than aTime; rename field and accessors together.
         */
        private String aTime;
        /**
         * An int rather than a boolean; an unset value reads as 0, and nothing here restricts it
         * to 0 or 1.
         */
        private int isRead;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getATime() {
            return aTime;
        }

        public void setATime(String aTime) {
            this.aTime = aTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
