package com.pellebex.common.model.db.entity;

/**
 * 在线阅读的书签。与阅读模块的书签是同一个东西：沿用 {@link com.pellebex.reader.model.bean.BookMark}
 * 的字段（chapterId 为章节 id，name 为章节名，tid 为书的 id）。
 */
public class BookMark extends com.pellebex.reader.model.bean.BookMark {
}
