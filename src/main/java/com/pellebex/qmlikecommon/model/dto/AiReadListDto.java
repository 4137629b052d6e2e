package com.pellebex.qmlikecommon.model.dto;

/**
 * One post recommended by the AI-read list of a post.
 */
public class AiReadListDto {

    private String tid;
    private String subject;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
