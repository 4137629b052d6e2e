/*
 * Mutable offline bookmark, filled field by field in DBHelper.getBookMarks and written by
 * saveBookMarks.
 */
package com.pellebex.common.model.db.entity;

import java.io.Serializable;

/**
 * 离线阅读的书签：书名、书签名和书签处的字节位置
 */
public class BookMarks implements Serializable {
    private String bookName;
    private String markName;
    /**
     * Byte offset into the file, stored as an SQLite integer and read back with getInt.
     */
    private int markBytes;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public int getMarkBytes() {
        return markBytes;
    }

    public void setMarkBytes(int markBytes) {
        this.markBytes = markBytes;
    }
}
