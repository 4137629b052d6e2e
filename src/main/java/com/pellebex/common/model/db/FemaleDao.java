/*
 * Thin stateless facade over FileOnLineDao for serialized novels looked up by tid.
 */
package com.pellebex.common.model.db;

import com.pellebex.common.model.db.entity.PageArtice;

/**
 * 连载小说（女生频道，按帖子 tid 和章节 pid）的章节缓存，带前后章的 id：与 FileOnLineDao 同一份数据，pathId 为空串
 */
public class FemaleDao {
    private static final FemaleDao INSTANCE = new FemaleDao();

    public static FemaleDao getInstance() {
        return INSTANCE;
    }

    public void saveArtice(PageArtice artice) {
        FileOnLineDao.getInstance().saveArtice(artice);
    }

    /**
     * 缓存的一章，没有时为 null
     */
    public PageArtice getArtice(String tid, String chapterId) {
        // With no catalog title the stored chapter name is kept, and index is 0.
        return FileOnLineDao.getInstance().getArtice(tid, "", chapterId, null, 0);
    }
}
