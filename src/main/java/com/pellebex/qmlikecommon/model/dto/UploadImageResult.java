package com.pellebex.qmlikecommon.model.dto;

/**
 * Answer of the web-page screenshot upload: the full URL of the stored image.
 */
public class UploadImageResult {

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
