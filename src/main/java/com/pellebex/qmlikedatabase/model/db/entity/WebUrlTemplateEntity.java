/*
 * A plain holder for one parsing template: a Long id, cid, title and the url, attr, attrValue,
 * imageAttr and site strings, each with a getter and setter. Three constructors differ only in the
 * id and in whether site is passed in.
 */
package com.pellebex.qmlikedatabase.model.db.entity;

/**
 * 网站解析模板：url 为网站地址；在网页中找 attr 属性等于（或包含）attrValue 的元素，取它的 imageAttr 属性，前面加上 site
 */
public class WebUrlTemplateEntity {
    private Long id;
    private String cid;
    private String title;
    private String url;
    private String attr;
    private String attrValue;
    private String imageAttr;
    private String site;

    /**
     * The only constructor that sets every field from its arguments. The other two call it with a
     * null id.
     */
    public WebUrlTemplateEntity(Long id, String cid, String title, String url, String attr, String attrValue, String imageAttr, String site) {
        this.id = id;
        this.cid = cid;
        this.title = title;
        this.url = url;
        this.attr = attr;
        this.attrValue = attrValue;
        this.imageAttr = imageAttr;
        this.site = site;
    }

    /**
     * For templates without a site. Here site is set to an empty string, not left null, and the id
     * stays null.
     */
    public WebUrlTemplateEntity(String cid, String title, String url, String attr, String attrValue, String imageAttr) {
        this(null, cid, title, url, attr, attrValue, imageAttr, "");
    }

    /**
     * The same as the full constructor with a null id, for a new record.
     */
    public WebUrlTemplateEntity(String cid, String title, String url, String attr, String attrValue, String imageAttr, String site) {
        this(null, cid, title, url, attr, attrValue, imageAttr, site);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getImageAttr() {
        return imageAttr;
    }

    public void setImageAttr(String imageAttr) {
        this.imageAttr = imageAttr;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
