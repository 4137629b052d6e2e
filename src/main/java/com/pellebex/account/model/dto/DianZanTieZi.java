/*
 * Wraps a list of liked posts under a single data field. Each DataBean is one post with its
 * author, counts and follow state, all held as Strings. The outer object does nothing beyond
 * holding the list, so paging and empty-result handling are left to the callers.
 */
package com.pellebex.account.model.dto;

import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * 点赞过的帖子
 */
public class DianZanTieZi {

    /**
     * Null until setData is called or the field is filled, so check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One liked post. attention is "1" when the viewer follows the author.
     */
    public static class DataBean implements IFollow {

        private String tid;
        private String fid;
        /**
         * Holds the type name as text; it sits beside fid and is never derived from it here.
         */
        private String type_name;
        private String userId;
        private String author;
        private String face;
        private String subject;
        private String postdate;
        /**
         * Counts are text and stay null until set; parse them with a guard for null or non-numeric
         * values.
         */
        private String replies;
        private String dig;
        /**
         * Compared as text; "1" is the only value the class comment gives a meaning to.
         */
        private String attention;

        /**
         * The identity key of the post, used alongside fid; both are Strings.
         */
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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPostdate() {
            return postdate;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getDig() {
            return dig;
        }

        public void setDig(String dig) {
            this.dig = dig;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }
    }
}
