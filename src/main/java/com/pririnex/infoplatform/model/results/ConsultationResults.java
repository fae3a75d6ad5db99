/*
 * Holds a list of consultants plus the status code and message of the call. Each consultant is a
 * DataBean with an id, image, nickname, chat price and status.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getConsultationListData.
 */
public class ConsultationResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called; the getter hands back the stored list itself, not a copy.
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
     * status: 1 online, 2 busy; jiFen is the price of a chat.
     */
    public static class DataBean {

        private int id;
        private String image;
        private String nickname;
        /**
         * An int, so prices are whole points; it stays at 0 if never set.
         */
        private int jiFen;
        /**
         * Kept as given; values other than 1 and 2 are neither mapped nor rejected, and an unset
         * status reads as 0.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getJiFen() {
            return jiFen;
        }

        public void setJiFen(int jiFen) {
            this.jiFen = jiFen;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
