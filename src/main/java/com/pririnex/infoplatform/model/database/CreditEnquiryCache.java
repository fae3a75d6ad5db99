package com.pririnex.infoplatform.model.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * One credit enquiry the user searched for: who searched (the user id as text), when, and what.
 */
@Entity
public class CreditEnquiryCache {

    @Id(autoincrement = true)
    private Long id;
    private String userID;
    private long timeStamp;
    private String creditObject;

    @Keep
    public CreditEnquiryCache(int userID, long timeStamp, String creditObject) {
        this.userID = String.valueOf(userID);
        this.timeStamp = timeStamp;
        this.creditObject = creditObject;
    }

    @Generated
    public CreditEnquiryCache(Long id, String userID, long timeStamp, String creditObject) {
        this.id = id;
        this.userID = userID;
        this.timeStamp = timeStamp;
        this.creditObject = creditObject;
    }

    @Generated
    public CreditEnquiryCache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getCreditObject() {
        return creditObject;
    }

    public void setCreditObject(String creditObject) {
        this.creditObject = creditObject;
    }
}
