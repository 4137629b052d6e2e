/*
 * Holds one ranking row: the owner's id, name and icon plus the like count, each kept as a String.
 */
package com.pellebex.account.model.dto;

/**
 * 书架排行: one shelf owner and how often the shelf was liked.
 */
public class ShujiaRankDto {

    private String uid;
    private String username;
    private String icon;
    /**
     * Held as text, so parse it before sorting; as strings, "9" sorts after "10".
     */
    private String like;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
