/*
 * Bundles the details of the person a chat is opened with, so they pass between screens as one
 * Serializable value built with the empty constructor and the setters.
 */
package com.pririnex.infoplatform.model.transmit;

import com.pririnex.infoplatform.model.BaseModel;

import java.io.Serializable;

/**
 * Serializable carrier for the specialist a chat is opened with: id, price in points, avatar and name.
 */
public class ChatTransmit extends BaseModel implements Serializable {

    /**
     * A fixed value, so serialized copies still match the class after compatible edits; changing
     * it makes earlier serialized copies fail to read.
     */
    private static final long serialVersionUID = 4218093540117385542L;
    private int userID;
    private int integral;
    private String avatar;
    private String nikeName;

    public ChatTransmit() {
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
