/*
 * Offline book as stored by DBHelper.updateBook: name and path are fixed when it is built, while
 * encoding starts as null until setEncoding fills it.
 */
package com.pellebex.common.model.db.entity;

import java.io.Serializable;

/**
 * 离线阅读的一本书：文件名、路径和检测出的编码
 */
public class Book implements Serializable {
    private final String bookName;
    private final String path;
    private String encoding;

    public Book(String bookName, String path) {
        this.bookName = bookName;
        this.path = path;
    }

    public String getBookName() {
        return bookName;
    }

    public String getPath() {
        return path;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
