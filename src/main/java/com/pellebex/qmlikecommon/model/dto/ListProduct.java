package com.pellebex.qmlikecommon.model.dto;

/**
 * A product picture: the image url, its name, the shop and its link, and mid, the shopping post
 * it belongs to ("0" or empty when none).
 */
public class ListProduct {

    private String mid;
    private String url;
    private String name;
    private String shopname;
    private String shopurl;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }
}
