/*
 * Holds one shop product's id, name, picture url, jifen and stock count for display, with plain
 * getters and setters and no checks; unset numbers stay 0 and unset strings null.
 */
package com.pellebex.shopping.model.dto;

/**
 * 积分商城的一件商品：图片 url，兑换一件要的达人币 jifen，库存 count
 */
public class Product {

    private String id;
    private String name;
    private String url;
    private int jifen;
    private int count;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
