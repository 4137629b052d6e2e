/*
 * A plain mutable holder with no checks. The strings stay null and page stays 0 until their
 * setters are called.
 */
package com.pellebex.reader.model.bean;

/**
 * 在线阅读进度：书 aid、文件 pathId、章节名 title、读到的章节序号 page
 */
public class BookNote {
    private String aId;
    private String pathId;
    private String title;
    /**
     * An int, so a note whose page was never set reads as 0.
     */
    private int page;

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
