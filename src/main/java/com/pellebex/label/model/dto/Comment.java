package com.pellebex.label.model.dto;

/**
 * One comment of a shopping detail: the commenter's name and avatar, the text (HTML), when it was
 * written and its like count.
 */
public class Comment {

    private String name;
    private String image;
    private String desc;
    private String time;
    private int zanCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getZanCount() {
        return zanCount;
    }
}
