/*
 * Maps a user's profile reply: a status code, a message and a DataBean with the account fields.
 * The same DataBean also serves UserBindResults, so a field added here is read from both replies.
 */
package com.pririnex.infoplatform.model.results;

import com.pririnex.infoplatform.model.BaseModel;

/**
 * Result of ApiService.getUserInfo.
 */
public class UserInfoResults extends BaseModel {

    private int code;
    /**
     * Null when the reply has no data object; MainActivity checks for this before it shows the
     * user.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * authenticate: the business-card state (Const.USER_AUTHENTICATE_*).
     */
    public static class DataBean {

        private int id;
        /**
         * May be null or empty; MainActivity then shows the phone number passed through
         * Utils.hideMobile in its place.
         */
        private String username;
        private String phone;
        /**
         * Image address as sent; null when missing.
         */
        private String image;
        private String wxNickname;
        /**
         * Points balance, shown in the drawer header through the home_nav_points_count format
         * string.
         */
        private int jiFen;
        /**
         * Kept as an int flag as sent; nothing here checks it.
         */
        private int banned;
        private int authenticate;
        /**
         * Stored as sent; this class defines no codes for it.
         */
        private int userType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

        public int getJiFen() {
            return jiFen;
        }

        public void setJiFen(int jiFen) {
            this.jiFen = jiFen;
        }

        public int getBanned() {
            return banned;
        }

        public void setBanned(int banned) {
            this.banned = banned;
        }

        public int getAuthenticate() {
            return authenticate;
        }

        public void setAuthenticate(int authenticate) {
            this.authenticate = authenticate;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
