/*
 * Groups up to three announcements, each a DataBean holding tid, subject and content. The three
 * groups have getters but no setters.
 */
package com.pellebex.invitation.model.dto;

/**
 * 启动时的弹窗公告：notice 普通公告，vip 开通 VIP，vipover VIP 过期提醒；没有的为 null
 */
public class AnnouncementDialogDto {
    private DataBean notice;
    private DataBean vip;
    private DataBean vipover;

    public DataBean getNotice() {
        return notice;
    }

    public DataBean getVip() {
        return vip;
    }

    public DataBean getVipover() {
        return vipover;
    }

    public static class DataBean {
        private String tid;
        private String subject;
        private String content;
        /**
         * 1 公告（查看帖子），2 VIP（开通 VIP），由界面设置
         */
        private int type;

        public String getTid() {
            return tid;
        }

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        /**
         * type is the only mutable field. It stays 0, outside the values 1 and 2 described above,
         * until setType is called.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
