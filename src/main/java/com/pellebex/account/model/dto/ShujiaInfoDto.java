/*
 * Holds one bookshelf's owner, icon, like count and privacy setting, with a get/set pair for each.
 */
package com.pellebex.account.model.dto;

/**
 * 书架信息. apply is the shelf's privacy: 0 open to all, 1 friends only.
 */
public class ShujiaInfoDto {

    private String uid;
    private String username;
    private String icon;
    /**
     * The like count comes as text, not a number; parse it before doing any arithmetic.
     */
    private String like;
    /**
     * The only int field; it reads 0 (open to all) until it is set.
     */
    private int apply;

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

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }
}
