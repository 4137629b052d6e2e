/*
 * Carries one collected post with a get/set pair for each field, plus a selection flag kept only
 * in memory. All fields but select are Strings, including counts such as replies and dig, so
 * callers parse numbers themselves. It implements IFollow, and the accessors shown here are all
 * the class declares.
 */
package com.pellebex.account.model.dto;

import com.pellebex.common.model.dto.IFollow;

/**
 * 他人收藏的帖子。typeid is the post's tid; attachurl the address of its attachment, if any.
 * attention is "1" when the viewer follows the author. select is local.
 */
public class CollectInvitation implements IFollow {

    private String typeid;
    private String fid;
    private String tag;
    private String userId;
    private String author;
    private String face;
    private String subject;
    private String postdate;
    /**
     * Counts are text and stay null until set; convert them with a guard for null or non-numeric
     * values.
     */
    private String replies;
    private String dig;
    private String attention;
    private String attachurl;
    /**
     * transient, so Java serialization skips it; each new instance starts unselected, as false.
     */
    private transient boolean select;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getDig() {
        return dig;
    }

    public void setDig(String dig) {
        this.dig = dig;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Flips the flag: false becomes true and true becomes false, so two calls restore the first
     * value.
     */
    public void toggleSelect() {
        select = !select;
    }
}
