/*
 * Holds one URL search row as parsed data; attention is the only field with a setter, so a follow
 * toggle can change it in place. Through IFollow it gives uid as the user to follow. Through
 * IDiffInterface it gives id as the item key and its whole text form as the content compared for
 * changes.
 */
package com.pellebex.community.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;
import com.pellebex.common.model.dto.IFollow;

/**
 * URL search result: a collected web address and the user who collected it.
 */
public class SearchUrlDto implements IFollow, IDiffInterface {

    private String id;
    private String uid;
    private String username;
    private String icon;
    private String title;
    private String url;
    private String viewtime;
    private String attention;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getViewtime() {
        return viewtime;
    }

    public String getAttention() {
        return attention;
    }

    /**
     * This is the only field changed after parsing, for example when a follow state flips.
     */
    public void setAttention(String attention) {
        this.attention = attention;
    }

    @Override
    public String getUserId() {
        // This returns the same uid as getUid, the id of the user who collected the URL.
        return uid;
    }

    @Override
    public String getDiffItemId() {
        // The id field has no getter of its own and is read only here, as the key the diff uses to
        // match items.
        return id;
    }

    @Override
    public String getDiffContent() {
        // Every field is part of this text, so a change to any of them, attention included, makes
        // the row count as changed while id still matches it to the old row.
        return toString();
    }

    @Override
    public String toString() {
        return "SearchUrlDto{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", viewtime='" + viewtime + '\'' +
                ", attention='" + attention + '\'' +
                '}';
    }
}
