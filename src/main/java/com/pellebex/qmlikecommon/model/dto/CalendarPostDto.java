/*
 * Holds the server's answer for the day's calendar post. Only the nested DataBean has fields: the
 * post id (tid) and its text.
 */
package com.pellebex.qmlikecommon.model.dto;

/**
 * The day's calendar post.
 */
public class CalendarPostDto {

    public static class DataBean {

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
}
