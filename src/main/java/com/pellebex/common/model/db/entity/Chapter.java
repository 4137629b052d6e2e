/*
 * Immutable chapter of an offline book, rebuilt from rows by DBHelper.getChapters and written by
 * saveChapters.
 */
package com.pellebex.common.model.db.entity;

import java.io.Serializable;

/**
 * 离线书籍的一章：章名和它在文件中的起始字节位置
 */
public class Chapter implements Serializable {
    private final String bookName;
    private final String chapterName;
    /**
     * Start offset in bytes, stored as byte_start; getChapters sorts on it, with ties kept in
     * insertion order.
     */
    private final int chapterBytePositionStart;

    public Chapter(String bookName, String chapterName, int chapterBytePositionStart) {
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterBytePositionStart = chapterBytePositionStart;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterBytePositionStart() {
        return chapterBytePositionStart;
    }
}
