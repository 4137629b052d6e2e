package com.pellebex.qmliketask.model.dto;

/**
 * The recommendation shown on the old home page: a text and the post it leads to.
 */
public class HomeRecommendDto {

    private String tid;
    private String content;

    public String getTid() {
        return tid;
    }

    public String getContent() {
        return content;
    }
}
