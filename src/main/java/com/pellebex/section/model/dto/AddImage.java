package com.pellebex.section.model.dto;

/**
 * One tile of the publish screen's grid: a picked image (path) or an add tile (resId).
 */
public class AddImage {

    private String path;
    private int resId;
    private CharSequence text;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
