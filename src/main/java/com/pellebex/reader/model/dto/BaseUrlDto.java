/*
 * Holds the response of ApiService.getBaseUrl: four URL strings, a VIP flag and a user id, each
 * kept as a plain string with a getter and setter. Nothing here validates or converts them, so a
 * value that was never set stays null and a flag such as isvip is left for callers to interpret.
 */
package com.pellebex.reader.model.dto;

public class BaseUrlDto {

    private String share_url;
    private String attach_url;
    private String img_url;
    private String api_url;
    private String isvip;
    private String uid;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
