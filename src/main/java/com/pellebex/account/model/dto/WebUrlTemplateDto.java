/*
 * Describes how one site's pages are read: the site's cid, title and url, plus a nested
 * TemplateBean that holds the template values as strings. Gson's SerializedName maps the JSON key
 * "class" onto classX, because class cannot be a field name. Every field has a plain get/set pair,
 * and nothing here checks or uses the values.
 */
package com.pellebex.account.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 网站解析模板. "class" is a Java keyword, so that key maps to classX.
 */
public class WebUrlTemplateDto {

    private String cid;
    private String title;
    private String url;
    /**
     * Null until set; read it with a null check before calling its getters.
     */
    private TemplateBean template;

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

    public TemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
    }

    public static class TemplateBean {

        /**
         * Gson reads and writes this field under the JSON key "class"; renaming the Java field
         * does not change that key.
         */
        @SerializedName("class")
        private String classX;
        private String id;
        private String url;
        private String site;
        /**
         * The phone_ fields pair one to one with class, id, url and site, and each is held as its
         * own string.
         */
        private String phone_class;
        private String phone_id;
        private String phone_url;
        private String phone_site;

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getPhone_class() {
            return phone_class;
        }

        public void setPhone_class(String phone_class) {
            this.phone_class = phone_class;
        }

        public String getPhone_id() {
            return phone_id;
        }

        public void setPhone_id(String phone_id) {
            this.phone_id = phone_id;
        }

        public String getPhone_url() {
            return phone_url;
        }

        public void setPhone_url(String phone_url) {
            this.phone_url = phone_url;
        }

        public String getPhone_site() {
            return phone_site;
        }

        public void setPhone_site(String phone_site) {
            this.phone_site = phone_site;
        }
    }
}
