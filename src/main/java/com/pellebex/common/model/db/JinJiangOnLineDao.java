/*
 * Facade over FileOnLineDao that fixes pathId to "", so for the same tid it reads and writes the
 * same rows as FemaleDao.
 */
package com.pellebex.common.model.db;

import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.PageArtice;

import java.util.List;

/**
 * 帖子连载（按帖子 tid）的在线阅读缓存：与 FileOnLineDao 同一份数据，pathId 为空串
 */
public class JinJiangOnLineDao {
    private static final JinJiangOnLineDao INSTANCE = new JinJiangOnLineDao();

    public static JinJiangOnLineDao getInstance() {
        return INSTANCE;
    }

    public void saveArtice(PageArtice artice) {
        FileOnLineDao.getInstance().saveArtice(artice);
    }

    public PageArtice getArtice(String tid, String chapterId, String title, int index) {
        // A non-empty title replaces the cached name, and index is copied onto the result.
        return FileOnLineDao.getInstance().getArtice(tid, "", chapterId, title, index);
    }

    public void saveBookMark(String tid, String chapterId, String title) {
        // Replaces any earlier mark on this chapter.
        FileOnLineDao.getInstance().saveBookMark(tid, "", chapterId, title);
    }

    public List<BookMark> getBookMarks(String tid) {
        return FileOnLineDao.getInstance().getBookMarks(tid, "");
    }
}
