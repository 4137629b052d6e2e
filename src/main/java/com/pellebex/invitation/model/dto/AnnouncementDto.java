/*
 * Carries one announcement list entry as a read-only id and subject.
 */
package com.pellebex.invitation.model.dto;

/**
 * 公告列表（notice/list）：每条公告一个 DataBean
 */
public class AnnouncementDto {

    public static class DataBean {
        private String aid;
        private String subject;

        public String getAid() {
            return aid;
        }

        public String getSubject() {
            return subject;
        }
    }
}
