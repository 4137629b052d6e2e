package com.pellebex.mudulemessage.model.dto;

/**
 * A conversation with one user: who, the last message and how many of theirs are unread.
 */
public class ConversationDto {

    private String uid;
    private String username;
    private String face;
    private String content;
    private String time;
    private String notreadcount;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getNotreadcount() {
        return notreadcount;
    }
}
