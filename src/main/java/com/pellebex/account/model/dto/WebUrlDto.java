/*
 * Holds one saved web page: ids, title, address, image, view time and a local selection flag.
 * Extending MultipleDto lets instances sit in lists typed by that base class.
 */
package com.pellebex.account.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;

/**
 * 收藏的网址。select is local (never read from or sent to the server).
 */
public class WebUrlDto extends MultipleDto {

    private String id;
    private String uid;
    private String cid;
    private String title;
    private String url;
    private String imgurl;
    /**
     * Kept as a String; it is not parsed here, so callers that compare or sort by it must convert
     * it first.
     */
    private String viewtime;
    /**
     * transient, so Java serialization skips it; each new instance starts unselected, as false.
     */
    private transient boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getViewtime() {
        return viewtime;
    }

    public void setViewtime(String viewtime) {
        this.viewtime = viewtime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
