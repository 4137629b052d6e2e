/*
 * Carries one collected image as plain fields with a get/set pair each, plus a selection flag kept
 * only in memory.
 */
package com.pellebex.account.model.dto;

/**
 * 收藏的图片。select is local (never read from or sent to the server).
 */
public class CollectionImageDto {

    private String aid;
    private String uid;
    private String imgurl;
    private String descrip;
    private String postdate;
    /**
     * transient, so Java serialization skips it; each new instance starts unselected, as false.
     */
    private transient boolean select;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getPostdate() {
        return postdate;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * There is no toggle here, unlike the post DTOs; to flip the flag, callers pass !isSelect().
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
