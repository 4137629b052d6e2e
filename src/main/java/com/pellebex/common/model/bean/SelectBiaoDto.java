/*
 * Holds one interest tag offered to the user: its name and whether the user has picked it.
 */
package com.pellebex.common.model.bean;

import java.io.Serializable;

/**
 * 首次进入时可选的兴趣标签
 */
public class SelectBiaoDto implements Serializable {
    private String tagname;
    /**
     * Set to true once the user picks this tag.
     */
    private boolean select;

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
