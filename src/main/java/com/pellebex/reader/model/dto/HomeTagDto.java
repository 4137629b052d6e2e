/*
 * Holds one community tag from the list returned by ApiService.getCommunityTags: two ids, a
 * picture URL, a name, a count and three further values. Every value is stored as a raw string,
 * including num and the ifhot and iffollow flags, so callers that need a number or a boolean must
 * parse them and must handle null when nothing was set.
 */
package com.pellebex.reader.model.dto;

public class HomeTagDto {
    private String tagid;
    private String tagcid;
    private String picurl;
    private String tagname;
    /**
     * Kept as a string, so parse it before any arithmetic; it stays null until set.
     */
    private String num;
    private String ifhot;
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
}
