/*
 * Holds the friend-circle feed types. Each DataBean is one post by a followed user, with the
 * post's own details nested in ExtraBean and its images in PhotosBean. The outer class declares no
 * fields of its own. DataBean implements IFollow, so follow actions use the poster's uid.
 */
package com.pellebex.bookstore.model.dto;

import com.pellebex.common.model.dto.IFollow;

import java.util.List;

/**
 * 书友圈：我关注的用户发的帖子（动态）
 */
public class GoodFriendDto {

    /**
     * 一条动态：发帖人 uid/username/icon/isvip，objectid 为帖子 tid，postdate 为秒，extra 为帖子内容
     */
    public static class DataBean implements IFollow {
        /**
         * Poster id; getUserId returns it as well.
         */
        private String uid;
        private String username;
        private String icon;
        /**
         * A string here, unlike the boolean isvip of BookstoreRecommendDto, so callers compare
         * text.
         */
        private String isvip;
        /**
         * The post id, kept as text.
         */
        private String objectid;
        private String postdate;
        private String hits;
        private String replies;
        /**
         * Null when not set; the title, forum and follow state can only be reached through it.
         */
        private ExtraBean extra;

        /**
         * Returns uid, so follow and unfollow target the poster of the entry.
         */
        @Override
        public String getUserId() {
            return uid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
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

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }
    }

    /**
     * 帖子：标题、版块 fid 与名称 fname、是否已关注发帖人 attention（"1" 已关注）、图片 photos
     */
    public static class ExtraBean {
        private String title;
        private String fid;
        private String fname;
        /**
         * Follow state sits on the nested post, not on DataBean, so a follow change has to update
         * this object.
         */
        private String attention;
        /**
         * Null when not set; each entry holds one relative image path.
         */
        private List<PhotosBean> photos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }
    }

    /**
     * 一张图片：path 为站内相对路径
     */
    public static class PhotosBean {
        /**
         * Relative to the site, so a base address has to be joined to it before the image is
         * loaded.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
