/*
 * Holds one announcement detail as four string fields read through getters; getUrl never returns
 * null.
 */
package com.pellebex.invitation.model.dto;

/**
 * 公告详情（notice/read）：url 可能指向一个帖子（含 "tid-数字"），content 为 html 正文
 */
public class AnnoucDetailDto {

    public static class DataBean {
        private String aid;
        private String subject;
        /**
         * May be null in the data. getUrl substitutes an empty string, while the other getters
         * return null unchanged.
         */
        private String url;
        private String content;

        public String getAid() {
            return aid;
        }

        public String getSubject() {
            return subject;
        }

        public String getUrl() {
            // Pattern.matcher 不接受 null
            return url == null ? "" : url;
        }

        public String getContent() {
            return content;
        }
    }
}
