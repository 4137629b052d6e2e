/*
 * Beans for one page of cloud bookcase entries: the outer class holds the list, and each
 * BooklistdbBean carries one stored file. The getters for aid, cid, name, type and url also serve
 * the IStatisticDownload interface. Values are stored as given with no parsing, so the ids and the
 * timestamp stay strings.
 */
package com.pellebex.cloudbookcase.model.dto;

import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;

import java.util.List;

/**
 * 云书架的一页书：booklistdb
 */
public class CloudBookcaseListDto {

    /**
     * Null until setBooklistdb runs; the getter hands back this same list.
     */
    private List<BooklistdbBean> booklistdb;

    public List<BooklistdbBean> getBooklistdb() {
        return booklistdb;
    }

    public void setBooklistdb(List<BooklistdbBean> booklistdb) {
        this.booklistdb = booklistdb;
    }

    /**
     * 云书架里的一本书：id 为书架条目，aid 为附件，cid 为 "1" 时可在线阅读；attachurl 为相对下载地址的路径，
     * pathid 为附件里的文件（为空则不能下载），size 以 KB 计，timestamp 为存入的时间（秒）
     */
    public static class BooklistdbBean implements IStatisticDownload {
        private String id;
        private String aid;
        private String cid;
        private String name;
        private String type;
        /**
         * Kilobytes as an int; it stays 0 if never set.
         */
        private int size;
        private String attachurl;
        private String pathid;
        private String timestamp;
        /**
         * Starts false; it sits beside the stored values and is read and written through isSelect
         * and setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        @Override
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        @Override
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getAttachurl() {
            return attachurl;
        }

        public void setAttachurl(String attachurl) {
            this.attachurl = attachurl;
        }

        /**
         * Returns attachurl, the same relative path as getAttachurl; nothing here adds the
         * download prefix, so IStatisticDownload users get the path, not a full address.
         */
        @Override
        public String getUrl() {
            return attachurl;
        }

        public String getPathid() {
            return pathid;
        }

        public void setPathid(String pathid) {
            this.pathid = pathid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
