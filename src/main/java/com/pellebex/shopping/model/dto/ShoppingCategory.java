/*
 * Holds one shopping category's id, name and icon, set through setters with no checks. The icon is
 * kept as an int, unlike Product's picture url.
 */
package com.pellebex.shopping.model.dto;

/**
 * 购物首页的一个分类：id、名称和图标
 */
public class ShoppingCategory {

    private String id;
    private String name;
    private int resIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }
}
