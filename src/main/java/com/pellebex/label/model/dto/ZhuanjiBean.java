/*
 * Album entry whose public string fields are filled directly and which plugs into a diff utility,
 * with zid as its identity and its toString text as its content.
 */
package com.pellebex.label.model.dto;

import com.cybetix.mvp.utils.diff.IDiffInterface;

public class ZhuanjiBean implements IDiffInterface {
    public String descx;

    public String dig;

    public String icon;

    public String name;

    public String postdate;

    public String uid;

    public String zid;


    @Override
    public String getDiffItemId() {
        return zid;
    }

    /**
     * Content is the whole toString, so a change in any of the seven fields marks the item as
     * changed. A null zid gives a null id.
     */
    @Override
    public String getDiffContent() {
        return toString();
    }

    @Override
    public String toString() {
        return "ZhuanjiBean{" +
                "zid='" + zid + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", postdate='" + postdate + '\'' +
                ", icon='" + icon + '\'' +
                ", descx='" + descx + '\'' +
                ", dig='" + dig + '\'' +
                '}';
    }
}
