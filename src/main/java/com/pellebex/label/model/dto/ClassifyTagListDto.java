/*
 * Carries one tag entry within a category, with every value kept as a String, and implements the
 * diff interface without supplying an identity or content.
 */
package com.pellebex.label.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;

public class ClassifyTagListDto implements IDiffInterface {

    private String tagid;
    private String tagcid;
    private String picurl;
    private String tagname;
    /**
     * Numeric-looking values such as num are stored as text; callers that need numbers parse them
     * and must allow for null.
     */
    private String num;
    private String ifhot;
    /**
     * ifhot and iffollow are also text, not booleans.
     */
    private String iffollow;
    private String attention;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagcid() {
        return tagcid;
    }

    public void setTagcid(String tagcid) {
        this.tagcid = tagcid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIfhot() {
        return ifhot;
    }

    public void setIfhot(String ifhot) {
        this.ifhot = ifhot;
    }

    public String getIffollow() {
        return iffollow;
    }

    public void setIffollow(String iffollow) {
        this.iffollow = iffollow;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    /**
     * Returns null for both the id and the content, so the diff contract receives nothing to tell
     * two entries of this type apart.
     */
    @Override
    public String getDiffItemId() {
        return null;
    }

    @Override
    public String getDiffContent() {
        return null;
    }
}
