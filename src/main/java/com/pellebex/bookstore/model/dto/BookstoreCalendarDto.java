/*
 * Holds one bookstore calendar entry: a quote and the id of the post it comes from, both kept as
 * strings.
 */
package com.pellebex.bookstore.model.dto;

/**
 * 书城日历：当天推荐的一句话 content 和它所在的帖子 tid
 */
public class BookstoreCalendarDto {

    /**
     * Post id kept as text, unlike the int tid in BookstoreRecommendDto.
     */
    private String tid;
    private String content;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
