/*
 * Holds one entry's icon, name, name colour and description as plain settable fields, with the
 * view type fixed at construction and passed up to MultipleDto. All four fields start unset (null
 * or 0) until their setters run.
 */
package com.pellebex.reader.model.bean;

import android.graphics.drawable.Drawable;

import com.cybetix.mvp.base.adapter.base.MultipleDto;

/**
 * 书架分类入口：图标、名称（及颜色）、说明
 */
public class HomeCategory extends MultipleDto {
    private Drawable icon;
    private String name;
    private String desc;
    /**
     * A colour int. It stays 0 until set, and 0 as an ARGB value is fully transparent.
     */
    private int nameColor;

    public HomeCategory(int multipleType) {
        super(multipleType);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }
}
