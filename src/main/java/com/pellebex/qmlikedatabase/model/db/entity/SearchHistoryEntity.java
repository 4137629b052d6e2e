/*
 * A plain holder for one searched keyword and its Long id.
 */
package com.pellebex.qmlikedatabase.model.db.entity;

/**
 * 搜索过的关键字（同一关键字只留最近一次）
 */
public class SearchHistoryEntity {
    private Long id;
    private String key;

    public SearchHistoryEntity(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    /**
     * Leaves the id null. DatabaseHelper.saveSearchKey builds entities this way and lists them by
     * id, newest first.
     */
    public SearchHistoryEntity(String key) {
        this(null, key);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
