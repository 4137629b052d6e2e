package com.pellebex.qmlikecommon.model.dto;

/**
 * The cut-off uid: accounts with a higher uid count as new users.
 */
public class CheckUidDto {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
