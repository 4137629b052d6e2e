/*
 * Holds one tag category plus a local selection flag, and exposes it to the diff utility through
 * an id and a content string.
 */
package com.pellebex.label.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;

public class ClassifyTagDto implements IDiffInterface {

    private boolean select;

    private String tagcid;
    private String tagcname;
    private String ctime;
    private String corder;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTagcid() {
        return tagcid;
    }

    public void setTagcid(String tagcid) {
        this.tagcid = tagcid;
    }

    public String getTagcname() {
        return tagcname;
    }

    public void setTagcname(String tagcname) {
        this.tagcname = tagcname;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCorder() {
        return corder;
    }

    public void setCorder(String corder) {
        this.corder = corder;
    }

    @Override
    public String getDiffItemId() {
        // Uses tagcid as the identity, so two entries with the same tagcid count as the same item;
        // a null tagcid gives a null id.
        return tagcid;
    }

    @Override
    public String getDiffContent() {
        // Content is the toString text, which includes select, so toggling the selection changes
        // the content while the id stays the same.
        return toString();
    }

    @Override
    public String toString() {
        return "DataBean{" +
            "tagcid='" + tagcid + '\'' +
            ", tagcname='" + tagcname + '\'' +
            ", ctime='" + ctime + '\'' +
            ", corder='" + corder + '\'' +
            ", select=" + select +
            '}';
    }
}
