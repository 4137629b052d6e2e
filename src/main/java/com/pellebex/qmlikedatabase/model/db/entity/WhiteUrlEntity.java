/*
 * A plain holder for one whitelist entry: a Long id, a url and an int host flag, each with a
 * getter and setter.
 */
package com.pellebex.qmlikedatabase.model.db.entity;

/**
 * 网页广告拦截的白名单：host 为 1 时整个域名放行（主域名白名单），为 0 时只放行这个地址
 */
public class WhiteUrlEntity {
    private Long id;
    private String url;
    private int host;

    public WhiteUrlEntity(Long id, String url, int host) {
        this.id = id;
        this.url = url;
        this.host = host;
    }

    /**
     * Takes host explicitly and leaves the id null for a new record.
     */
    public WhiteUrlEntity(String url, int host) {
        this(null, url, host);
    }

    /**
     * host defaults to 0 here, and the id stays null.
     */
    public WhiteUrlEntity(String url) {
        this(null, url, 0);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }
}
