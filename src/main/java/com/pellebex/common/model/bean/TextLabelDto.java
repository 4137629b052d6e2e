/*
 * Answer of the text-tag query: a list of LabelBean plus two strings that TextTagContract hands to
 * the view unchanged.
 */
package com.pellebex.common.model.bean;

import java.util.List;

/**
 * 我的文字标签：标签列表和两段提示文字
 */
public class TextLabelDto {
    private List<LabelBean> tags;
    /**
     * Passed as the second argument of getTextTagSuccess.
     */
    private String tag;
    /**
     * Passed as the third argument of getTextTagSuccess.
     */
    private String read;

    public List<LabelBean> getTags() {
        return tags;
    }

    public String getTag() {
        return tag;
    }

    public String getRead() {
        return read;
    }

    /**
     * One tag: tagid can only be read, while the name and the select flag can be changed on the
     * client.
     */
    public static class LabelBean {
        private String tagid;
        private String tagname;
        private boolean select;

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
