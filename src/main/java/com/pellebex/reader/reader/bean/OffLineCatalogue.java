/*
 * Plain fields for one offline chapter: id, name, and start and end values.
 */
package com.pellebex.reader.reader.bean;

/**
 * 离线阅读目录
 */
public class OffLineCatalogue {
    public int chapterId;
    public String chapterName;
    public long start;
    public long end;
}
