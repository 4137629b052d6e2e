package com.pellebex.topic.model.dto;

/**
 * One picture of a post in a list.
 */
public class ImageDto {

    private String url;

    public ImageDto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
