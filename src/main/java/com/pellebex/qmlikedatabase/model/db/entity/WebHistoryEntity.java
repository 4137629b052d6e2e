/*
 * A plain holder for one visited page: its Long id, URL and title, each with a getter and setter.
 */
package com.pellebex.qmlikedatabase.model.db.entity;

/**
 * 浏览过的网页（同一地址只留最近一次）
 */
public class WebHistoryEntity {
    /**
     * The short constructor leaves this null. DatabaseHelper pages web history by this id in
     * descending order.
     */
    private Long id;
    private String url;
    private String title;

    public WebHistoryEntity(Long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    /**
     * For new records: the id stays null, for the database to assign.
     */
    public WebHistoryEntity(String url, String title) {
        this(null, url, title);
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
