/*
 * Chapter handed to the reader, with public fields that FileOnLineDao sets directly.
 */
package com.pellebex.common.model.db.entity;

import android.text.TextUtils;

/**
 * 阅读器的一章：bookId（帖子 tid 或附件 aid）、pathId（附件里的文件，没有时为空串）、章节 id、章节名和正文。
 * preId / nextId 为前后章的 id（"-1" 或空表示没有）。
 */
public class PageArtice {
    public String bookId;
    public String pathId;
    public String chapterId;
    public String chapterName;
    public String content;
    public String preId;
    public String nextId;
    public int index;
    public boolean isFirstArtice;
    public boolean isLastArtice;

    public PageArtice(String bookId, String chapterId, String chapterName, String content) {
        // This form always stores "" as pathId.
        this(bookId, "", chapterId, chapterName, content);
    }

    public PageArtice(String bookId, String pathId, String chapterId, String chapterName, String content) {
        this.bookId = bookId;
        // Null becomes "", matching how FileOnLineDao keys rows.
        this.pathId = pathId == null ? "" : pathId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.content = content;
    }

    public String getChapterName() {
        return chapterName;
    }

    /**
     * 正文的字数（在线阅读按它算本章的阅读进度）
     */
    public int getLength() {
        // Counts UTF-16 chars, so a character outside the BMP counts as 2; null content gives 0.
        return content == null ? 0 : content.length();
    }

    public boolean hasPre() {
        // Null, "" and "-1" all mean no neighbour, while preId "0" still counts as a previous
        // chapter.
        return !TextUtils.isEmpty(preId) && !"-1".equals(preId);
    }

    public boolean hasNext() {
        return !TextUtils.isEmpty(nextId) && !"-1".equals(nextId);
    }
}
