/*
 * Holds a code, a message and a list of banner entries; each entry is a DataBean with two strings,
 * an image and a url, stored exactly as set.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

import java.util.List;

/**
 * Result of ApiService.getHomeBannerData.
 */
public class HomeBannerResults extends BaseModel {

    private int code;
    /**
     * Null until setData is called; getData returns the stored list itself, so changes a caller
     * makes to it show in this object.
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
     * A banner: its picture and the page a tap opens.
     */
    public static class DataBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
