package com.pellebex.common.model.db.entity;

import java.io.Serializable;

/**
 * 在线阅读的书签：章节 id 和章节名。随 Intent 传回阅读页，所以是 Serializable
 * （阅读模块的 {@link com.pellebex.reader.model.bean.BookMark} 字段相同，但不能序列化）。
 */
public class BookMark implements Serializable {
    public String chapterId;
    public String name;
}
