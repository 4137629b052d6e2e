/*
 * Holder for an online book's chapter list; the setter keeps the given list reference, and the
 * getter returns null until a list is set.
 */
package com.pellebex.reader.reader.bean;

import java.util.List;

/**
 * 在线阅读的章节目录
 */
public class FileOnLineCatalogues {
    private List<Catalogues> chapters;

    public List<Catalogues> getChapters() {
        return chapters;
    }

    public void setChapters(List<Catalogues> chapters) {
        this.chapters = chapters;
    }
}
