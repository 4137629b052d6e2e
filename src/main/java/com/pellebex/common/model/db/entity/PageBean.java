/*
 * One laid-out page of an offline book; copy gives a snapshot whose line list is independent.
 */
package com.pellebex.common.model.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线阅读的一页：分好的行和它在文件中的 [pageStart, pageEnd) 字节范围；isArticleLast 表示这是全书最后一页
 */
public class PageBean {
    private int pageStart;
    private int pageEnd;
    /**
     * Starts empty, so it is not null unless setContent passes null.
     */
    private List<String> content = new ArrayList<>();
    public boolean isArticleLast;

    /**
     * 复制一页（行列表也复制，改动副本不影响原页）
     */
    public static PageBean copy(PageBean bean) {
        PageBean page = new PageBean();
        page.pageStart = bean.pageStart;
        page.pageEnd = bean.pageEnd;
        // The elements are shared, but since Strings are immutable this does not link the two
        // pages.
        page.content = new ArrayList<>(bean.content);
        page.isArticleLast = bean.isArticleLast;
        return page;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public int getPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(int pageEnd) {
        this.pageEnd = pageEnd;
    }

    /**
     * Returns the live list, so changes to it alter this page.
     */
    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
