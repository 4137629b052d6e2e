/*
 * Plain data holders for a ranking answer: RankDto wraps one list of DataBean entries, and each
 * entry keeps its ids, html text, section label and image paths as strings, through get/set pairs
 * with no checks or conversion.
 */
package com.pellebex.bookstore.model.dto;

import java.util.List;

/**
 * 排行榜：data 为按名次排好的帖子
 */
public class RankDto {

    /**
     * Null until setData runs; the getter returns this same list object, so a caller that changes
     * it changes the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个上榜帖子：subject、contents 为 html 文本，read_img 为帖子图片，type_name 为所在版块的标签
     */
    public static class DataBean {
        /**
         * tid and fid are kept as strings, with no numeric parsing here.
         */
        private String tid;
        private String fid;
        private String subject;
        private String contents;
        private String type_name;
        private List<String> read_img;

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

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<String> getRead_img() {
            return read_img;
        }

        public void setRead_img(List<String> read_img) {
            this.read_img = read_img;
        }
    }
}
