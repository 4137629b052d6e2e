/*
 * Describes a locally stored book and its source, and checks whether its zip file or book file is
 * present on disk.
 */
package com.pellebex.reader.reader.bean;

import java.io.File;
import java.io.Serializable;

public class Book implements Serializable {
    /**
     * 压缩包
     */
    public String book_zip;
    /**
     * 书路径
     */
    public String book_path;
    /**
     * 书名
     */
    public String book_name;
    /**
     * 书长度
     */
    public long book_length;
    /**
     * 书编码
     */
    public String book_encoding;
    /**
     * 下载地址
     */
    public String book_url;
    /**是否屏蔽关键字*/
    public boolean isFiltrate;

    /**
     * False for a null path as well as for a path with no file behind it.
     */
    public boolean hasZipFile() {
        return book_zip != null && new File(book_zip).exists();
    }

    public boolean hasBookFile() {
        return book_path != null && new File(book_path).exists();
    }
}
