/*
 * Holds one page of tag results: the paging values as Strings plus the list of tags on that page.
 * Each tag is a LabelBean with its own identifiers, image address, name, count and flag values,
 * all kept as text.
 */
package com.pellebex.label.model.dto;

import java.util.List;

public class PicLabelDto {

    /**
     * Paging values are text; compare or compute with them only after parsing, and allow for null
     * when the source omits them.
     */
    private String totalpage;
    private String page;
    private String perPage;
    /**
     * Null when no tag list was assigned, not an empty list.
     */
    private List<LabelBean> tags;

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPerPage() {
        return perPage;
    }

    public void setPerPage(String perPage) {
        this.perPage = perPage;
    }

    public List<LabelBean> getTags() {
        return tags;
    }

    /**
     * Stores the given list itself, so later changes to it are seen through getTags.
     */
    public void setTags(List<LabelBean> tags) {
        this.tags = tags;
    }

    /**
     * Static nested, so it can be created without a PicLabelDto instance.
     */
    public static class LabelBean {

        private String tagid;
        private String userid;
        private String crtime;
        private String tagcid;
        private String picurl;
        private String tagname;
        /**
         * As in the outer class, num, ifhot and iffollow are Strings and need parsing before
         * numeric or flag use.
         */
        private String num;
        private String ifhot;
        private String iffollow;

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCrtime() {
            return crtime;
        }

        public void setCrtime(String crtime) {
            this.crtime = crtime;
        }

        public String getTagcid() {
            return tagcid;
        }

        public void setTagcid(String tagcid) {
            this.tagcid = tagcid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIfhot() {
            return ifhot;
        }

        public void setIfhot(String ifhot) {
            this.ifhot = ifhot;
        }

        public String getIffollow() {
            return iffollow;
        }

        public void setIffollow(String iffollow) {
            this.iffollow = iffollow;
        }
    }
}
