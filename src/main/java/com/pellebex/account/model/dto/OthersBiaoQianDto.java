/*
 * Holds another user's tags as a list of TagsBean, each carrying a single tag name string.
 */
package com.pellebex.account.model.dto;

import java.util.List;

/**
 * 他人的个人标签
 */
public class OthersBiaoQianDto {

    /**
     * Null until set, so check for null before iterating.
     */
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public static class TagsBean {

        private String tagname;

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }
}
