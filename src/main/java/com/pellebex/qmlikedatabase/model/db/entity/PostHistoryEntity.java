/*
 * A plain holder for one viewed post: a Long id and the tid, fid, tag and subject strings, each
 * with a getter and setter.
 */
package com.pellebex.qmlikedatabase.model.db.entity;

/**
 * 看过的帖子（同一帖子只留最近一次）
 */
public class PostHistoryEntity {
    /**
     * The short constructor leaves this null. DatabaseHelper pages post history by this id in
     * descending order.
     */
    private Long id;
    private String tid;
    private String fid;
    private String tag;
    private String subject;

    public PostHistoryEntity(Long id, String tid, String fid, String tag, String subject) {
        this.id = id;
        this.tid = tid;
        this.fid = fid;
        this.tag = tag;
        this.subject = subject;
    }

    /**
     * For new records: the id stays null, for the database to assign.
     */
    public PostHistoryEntity(String tid, String fid, String tag, String subject) {
        this(null, tid, fid, tag, subject);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
