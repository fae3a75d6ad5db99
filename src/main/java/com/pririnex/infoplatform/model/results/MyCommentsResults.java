/*
 * Holds a code, a message and a list of comment entries; each DataBean keeps an id, a name, an int
 * type, an int score, the comment text, and an int status with a reason string, all stored without
 * validation.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getMyCommentsData.
 */
public class MyCommentsResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called; the getter returns that same list.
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
     * type: 1 company, 2 member.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * No check limits it to the values listed above; any other int is stored as is.
         */
        private int type;
        /**
         * Stored as given with no range check, so a negative or out-of-scale score passes through
         * unchanged; unset reads as 0.
         */
        private int score;
        private String comment;
        /**
         * Independent of unApprovalReason: setting one does not change the other, so the two can
         * disagree.
         */
        private int status;
        private String unApprovalReason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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
