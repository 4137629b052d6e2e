package com.pellebex.qmlikecommon.model.dto;

/**
 * One row of SortListDialog: sortType is the key sent to the server (e.g. "postdate"), title the
 * text shown.
 */
public class SortBean {

    private String sortType;
    private String title;

    public SortBean(String sortType, String title) {
        this.sortType = sortType;
        this.title = title;
    }

    public String getSortType() {
        return sortType;
    }

    public String getTitle() {
        return title;
    }
}
