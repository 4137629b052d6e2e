/*
 * Holds one uid string, which is null until set.
 */
package com.pellebex.reader.model.dto;

/**
 * 书城用户 uid
 */
public class UserIdDto {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
