/*
 * Plain fields for an offline bookmark's place, name and book URL.
 */
package com.pellebex.reader.reader.bean;

/**
 * 离线阅读书签
 */
public class OffLineBookMark {
    public int type;
    public int catalogue_index;
    public long progress;
    public String mark_name;
    public String book_url;
}
