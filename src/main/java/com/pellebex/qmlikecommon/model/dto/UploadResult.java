package com.pellebex.qmlikecommon.model.dto;

/**
 * Answer of the attachment upload: the attachment id and its path relative to the site root.
 */
public class UploadResult {

    private String aid;
    private String attachurl;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }
}
