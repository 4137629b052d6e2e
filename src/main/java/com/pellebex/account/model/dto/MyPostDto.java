/*
 * Carries one collected post with its author, text, counts, read state and read images, plus a
 * selection flag kept only in memory. All fields but select and read_img are Strings, so counts
 * such as hits and replies need parsing before use. Each field has a plain get/set pair, and
 * toggleSelect flips the local flag. It implements IFollow, and the accessors shown are all the
 * class declares.
 */
package com.pellebex.account.model.dto;

import com.pellebex.common.model.dto.IFollow;
import com.pellebex.qmlikecommon.model.dto.Img;

import java.util.List;

/**
 * 我收藏的帖子。attention is "1" when the viewer follows the author; is_read "1" when the viewer
 * has read the post. select is local.
 */
public class MyPostDto implements IFollow {

    private String tid;
    private String fid;
    private String userId;
    private String author;
    private String face;
    private String subject;
    private String contents;
    private String postdate;
    /**
     * Counts are text and stay null until set; parse them with a guard for null or non-numeric
     * values.
     */
    private String hits;
    private String replies;
    private String type_name;
    private String attention;
    /**
     * Held as text, not a boolean, so compare it with "1" rather than testing it for truth.
     */
    private String is_read;
    /**
     * Null until set; an empty list and a missing list are different states for callers.
     */
    private List<Img> read_img;
    /**
     * transient, so Java serialization skips it; each new instance starts unselected, as false.
     */
    private transient boolean select;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public List<Img> getRead_img() {
        return read_img;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show through
     * getRead_img.
     */
    public void setRead_img(List<Img> read_img) {
        this.read_img = read_img;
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
