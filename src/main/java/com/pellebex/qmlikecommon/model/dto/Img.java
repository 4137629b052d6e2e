package com.pellebex.qmlikecommon.model.dto;

/**
 * One image of a post (its full URL).
 */
public class Img {

    private String url;

    public Img() {
    }

    public Img(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
