/*
 * Carries one message as returned by the chat and notice calls. Every field, ids and flags
 * included, is a String with a getter and no setter, so any number or flag arrives as text.
 */
package com.pellebex.mudulemessage.model.dto;

/**
 * One message: a private message (categoryid 1) or a notification (any other category).
 */
public class MessageDto {

    private String id;
    private String fromuid;
    private String touid;
    private String title;
    private String content;
    /**
     * Holds the category as text, so checking for a private message means comparing it with "1".
     */
    private String categoryid;
    private String isread;
    private String time;

    public String getId() {
        return id;
    }

    public String getFromuid() {
        return fromuid;
    }

    public String getTouid() {
        return touid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public String getIsread() {
        return isread;
    }

    public String getTime() {
        return time;
    }
}
