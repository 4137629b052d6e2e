/*
 * Plain holder for one chapter of online reading; the fields are only stored and returned by the
 * getters and setters, with no checks.
 */
package com.pellebex.reader.reader.bean;

/**
 * 在线阅读的一章：page 为章节序号（从 1 起），content 为正文
 */
public class ArticleDetail {
    private int page;
    private String content;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
