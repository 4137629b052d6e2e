package com.pellebex.qmlikecommon.model.dto;

/**
 * A topic tab: its title and the section (fid) it lists; fid 0 is the popular tab.
 */
public class TopicType {

    private String name;
    private int fid;

    public TopicType(String name, int fid) {
        this.name = name;
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public int getFid() {
        return fid;
    }
}
