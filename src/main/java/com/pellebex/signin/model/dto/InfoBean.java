/*
 * Pairs a label with its display value, both plain strings with no setters; the stats adapter
 * shows each pair as one cell.
 */
package com.pellebex.signin.model.dto;

/**
 * 我的等级页的一项数据：名称 name（如“积分”）和数值 value
 */
public class InfoBean {

    private String name;
    private String value;

    public InfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
