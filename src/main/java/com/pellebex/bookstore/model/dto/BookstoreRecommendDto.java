/*
 * Holds the bookstore recommendation response: a list of recommended posts, each with its author's
 * details, post counters, images and recommended books. Each post implements IFollow, so follow
 * code can read the author's id without knowing this type.
 */
package com.pellebex.bookstore.model.dto;

import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * 书城推荐：data 为推荐的帖子
 */
public class BookstoreRecommendDto {

    /**
     * No default is given, so this stays null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一篇推荐帖：作者 authorid/author/face/isvip/attention（"1" 已关注），帖子 tid/fid/subject、
     * 推荐语 recommend、版块标签 type_name、postdate（秒）、点击 hits 与回复 replies，
     * 帖子图片 read_img 和帖子里推荐的书 read_yuedu
     */
    public static class DataBean implements IFollow {
        /**
         * tid and fid are ints here, while the author id and the counters stay strings.
         */
        private int tid;
        private int fid;
        private String authorid;
        private String author;
        private String face;
        /**
         * A boolean here, unlike the string isvip in GoodFriendDto.
         */
        private boolean isvip;
        private String attention;
        private String subject;
        private String recommend;
        private String type_name;
        /**
         * Seconds held as text; a caller must parse the number before formatting a date.
         */
        private String postdate;
        /**
         * Counters are text, so they can be shown in a TextView without conversion.
         */
        private String hits;
        private String replies;
        /**
         * Image addresses as strings; null when not set.
         */
        private List<String> read_img;
        /**
         * Books named in the post; null when not set.
         */
        private List<ReadYueduBean> read_yuedu;

        /**
         * Follow actions target the author, so the IFollow id is authorid, the same value
         * getAuthorid returns.
         */
        @Override
        public String getUserId() {
            return authorid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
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

        /**
         * The boolean getter is named getIsvip, not isIsvip; callers must use this name.
         */
        public boolean getIsvip() {
            return isvip;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPostdate() {
            return postdate;
        }

        public void setPostdate(String postdate) {
            this.postdate = postdate;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public List<String> getRead_img() {
            return read_img;
        }

        public void setRead_img(List<String> read_img) {
            this.read_img = read_img;
        }

        public List<ReadYueduBean> getRead_yuedu() {
            return read_yuedu;
        }

        public void setRead_yuedu(List<ReadYueduBean> read_yuedu) {
            this.read_yuedu = read_yuedu;
        }
    }

    /**
     * 推荐的书：书名 name、最新章节 lasttitle、封面 attachurl
     */
    public static class ReadYueduBean {
        private String name;
        private String lasttitle;
        private String attachurl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLasttitle() {
            return lasttitle;
        }

        public void setLasttitle(String lasttitle) {
            this.lasttitle = lasttitle;
        }

        public String getAttachurl() {
            return attachurl;
        }

        public void setAttachurl(String attachurl) {
            this.attachurl = attachurl;
        }
    }
}
