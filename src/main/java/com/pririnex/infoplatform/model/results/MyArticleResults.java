/*
 * Holds a code, a message and a list of article entries; each DataBean keeps an id, title,
 * content, an int status and a reason string, all set independently.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getMyArticleData.
 */
public class MyArticleResults extends BaseModel {

    private int code;
    /**
     * Null until setData runs; getData returns the stored list itself rather than a copy.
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

    public static class DataBean {

        private int id;
        private String title;
        private String content;
        /**
         * Any int is accepted; nothing here links a particular status value to whether
         * unApprovalReason is filled.
         */
        private int status;
        /**
         * Null unless setUnApprovalReason is called, so display code should expect null alongside
         * any status.
         */
        private String unApprovalReason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUnApprovalReason() {
            return unApprovalReason;
        }

        public void setUnApprovalReason(String unApprovalReason) {
            this.unApprovalReason = unApprovalReason;
        }
    }
}
