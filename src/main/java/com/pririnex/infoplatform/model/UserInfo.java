/*
 * Carries a user's id, phone, session id and a registration flag, all set by the constructor and
 * changeable through setters. isReg is a plain int, and nothing here fixes which values it takes.
 */
package com.pririnex.infoplatform.model;

public class UserInfo {
    private String userID;
    private String userPhone;
    private String SessionId;
    private int isReg;

    /**
     * The field is SessionId with a capital S, so the lowercase parameter does not shadow it and
     * the assignment needs no this.
     */
    public UserInfo(String userID, String userPhone, String sessionId, int isReg) {
        this.userID = userID;
        this.userPhone = userPhone;
        SessionId = sessionId;
        this.isReg = isReg;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public int getIsReg() {
        return isReg;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }
}
