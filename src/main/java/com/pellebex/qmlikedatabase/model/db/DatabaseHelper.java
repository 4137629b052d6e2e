/*
 * Static helpers over the greenDAO session from DbManager, which is fetched again on each call.
 * Web and post history are saved with insertOrReplace and read one page at a time through page(),
 * ordered by descending id. Search keys are saved the same way and read all at once. Descending id
 * puts the newest first when ids grow with each insert.
 */
package com.pellebex.qmlikedatabase.model.db;

import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.SearchHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.gen.DaoSession;
import com.pellebex.qmlikedatabase.model.db.gen.PostHistoryEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.SearchHistoryEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.WebHistoryEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * 浏览记录（网页、帖子）和搜索记录。再次保存同一网页/帖子/关键字时它移到最前；列表都是最近的在前，分页每页 PAGE_SIZE 条（页码从 1 开始）。
 */
public class DatabaseHelper {
    /**
     * Rows per page for both history lists, and also the step between page offsets.
     */
    public static final int PAGE_SIZE = 20;

    private static DaoSession session() {
        return DbManager.getInstance().getDaoSession();
    }

    public static void saveWebHistory(WebHistoryEntity entity) {
        session().getWebHistoryEntityDao().insertOrReplace(entity);
    }

    public static QueryResult<List<WebHistoryEntity>> getWebHistory(int page) {
        return page(session().getWebHistoryEntityDao(), WebHistoryEntityDao.Properties.Id, page);
    }

    public static void deleteAllWebHistory() {
        session().getWebHistoryEntityDao().deleteAll();
    }

    public static void savePostHistory(PostHistoryEntity entity) {
        session().getPostHistoryEntityDao().insertOrReplace(entity);
    }

    public static QueryResult<List<PostHistoryEntity>> getPostHistory(int page) {
        return page(session().getPostHistoryEntityDao(), PostHistoryEntityDao.Properties.Id, page);
    }

    public static void deletePostHistory(PostHistoryEntity entity) {
        session().getPostHistoryEntityDao().delete(entity);
    }

    public static void deleteAllPostHistory() {
        session().getPostHistoryEntityDao().deleteAll();
    }

    public static void saveSearchKey(String key) {
        session().getSearchHistoryEntityDao().insertOrReplace(new SearchHistoryEntity(key));
    }

    /**
     * Not paged: every stored key is returned, highest id first.
     */
    public static List<SearchHistoryEntity> getAllSearchHistory() {
        return session().getSearchHistoryEntityDao().queryBuilder()
                .orderDesc(SearchHistoryEntityDao.Properties.Id)
                .list();
    }

    public static void deleteAllSearchHistory() {
        session().getSearchHistoryEntityDao().deleteAll();
    }

    private static <T> QueryResult<List<T>> page(AbstractDao<T, Long> dao, Property id, int page) {
        // A page below 1 is treated as 1. Page 3 skips (3 - 1) * 20 = 40 rows.
        int offset = (Math.max(page, 1) - 1) * PAGE_SIZE;
        List<T> entities = dao.queryBuilder().orderDesc(id).offset(offset).limit(PAGE_SIZE).list();
        // hasMore compares the rows up to the end of this page with the table's total count. With
        // 45 rows, page 2 gives 20 + 20 = 40 < 45, so true, and page 3 gives 40 + 5 = 45, so
        // false. A page past the end returns an empty list and false.
        return new QueryResult<>(entities, offset + entities.size() < dao.count());
    }

    /**
     * 一页查询结果，hasMore 表示后面还有
     */
    public static class QueryResult<T> {
        private final T entities;
        private final boolean hasMore;

        public QueryResult(T entities, boolean hasMore) {
            this.entities = entities;
            this.hasMore = hasMore;
        }

        public T getEntities() {
            return entities;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
