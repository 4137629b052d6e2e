package com.pellebex.account.model.dto;

/**
 * Answer of an image upload: the stored image's id and address.
 */
public class UploadImgDto {

    private String aid;
    private String imgurl;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
