/*
 * A forum board entry compared during list diffing through IDiffInterface. The name serves as the
 * item's identity and a concatenation of every field serves as its content, so a change to any
 * field counts as changed content.
 */
package com.pellebex.reader.model.bean;

import com.cybetix.mvp.utils.diff.IDiffInterface;

/**
 * 社区首页的版块入口：本地图标 resId 或网络图标 iconUrl；web 为 true 时打开 webUrl，否则进入版块 fid
 */
public class HomeBBSItem implements IDiffInterface {
    private int fid;
    private String name;
    private int resId;
    private String iconUrl;
    private boolean web;
    private String webUrl;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String getDiffItemId() {
        // Two entries with the same name are treated as the same item, even when their fid values
        // differ.
        return name;
    }

    @Override
    public String getDiffContent() {
        // The fields are joined with no separator; for example fid 3, name "A", resId 0, iconUrl
        // null, web false and webUrl null give "3A0nullfalsenull".
        return fid + name + resId + iconUrl + web + webUrl;
    }
}
