/*
 * Carries one reward post's id, subject, content and attachment URL as strings, read through
 * getters only; nothing in this class sets or checks them.
 */
package com.pellebex.qmliketask.model.dto;

/**
 * A book post offered as a quiz reward.
 */
public class RewordBookDto {

    private String tid;
    private String subject;
    private String content;
    private String attachurl;

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getAttachurl() {
        return attachurl;
    }
}
