/*
 * Checks DatabaseHelper's static history and search-key methods and the generated greenDAO DAOs
 * for white URLs and site templates, all in Robolectric's database. The first test covers paging,
 * ordering, duplicates and deletion for web history, post history and search keys. The second runs
 * white-list and template queries in the shape the browser uses, then deletes every template.
 */
package com.pellebex.qmlikedatabase.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;
import com.pellebex.qmlikedatabase.model.db.gen.DaoSession;
import com.pellebex.qmlikedatabase.model.db.gen.WebUrlTemplateEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.WhiteUrlEntityDao;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Browsing history, white lists and site templates in the greenDAO database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void historyIsNewestFirstPagedAndDeletable() {
        // PAGE_SIZE + 2 entries fill page 1 and leave two for page 2. With PAGE_SIZE 20, entries
        // 1..22 plus the revisit of 1 give the order 1, 22..4 on page 1 and 3, 2 on page 2.
        for (int i = 1; i <= DatabaseHelper.PAGE_SIZE + 2; i++) {
            DatabaseHelper.saveWebHistory(new WebHistoryEntity("http://site/" + i, "页" + i));
        }
        // visiting page 1 again moves it to the top instead of adding a row
        DatabaseHelper.saveWebHistory(new WebHistoryEntity("http://site/1", "页1"));
        DatabaseHelper.QueryResult<List<WebHistoryEntity>> first = DatabaseHelper.getWebHistory(1);
        assertEquals(DatabaseHelper.PAGE_SIZE, first.getEntities().size());
        assertEquals("http://site/1", first.getEntities().get(0).getUrl());
        assertTrue(first.isHasMore());
        DatabaseHelper.QueryResult<List<WebHistoryEntity>> second = DatabaseHelper.getWebHistory(2);
        assertEquals(Arrays.asList("http://site/3", "http://site/2"),
                Arrays.asList(second.getEntities().get(0).getUrl(), second.getEntities().get(1).getUrl()));
        // Page 2 ends the list, so it reports no more pages.
        assertFalse(second.isHasMore());
        DatabaseHelper.deleteAllWebHistory();
        assertTrue(DatabaseHelper.getWebHistory(1).getEntities().isEmpty());

        // The post saved last comes back first. Deleting that entity leaves only the first post.
        DatabaseHelper.savePostHistory(new PostHistoryEntity("11", "2", "小说", "第一帖"));
        DatabaseHelper.savePostHistory(new PostHistoryEntity("12", "2", "", "第二帖"));
        List<PostHistoryEntity> posts = DatabaseHelper.getPostHistory(1).getEntities();
        assertEquals("12", posts.get(0).getTid());
        DatabaseHelper.deletePostHistory(posts.get(0));
        assertEquals("第一帖", DatabaseHelper.getPostHistory(1).getEntities().get(0).getSubject());
        assertEquals(1, DatabaseHelper.getPostHistory(1).getEntities().size());

        DatabaseHelper.saveSearchKey("猫");
        DatabaseHelper.saveSearchKey("狗");
        // Saving 猫 again adds no row and moves it ahead of 狗, so there are 2 keys with 猫 first.
        DatabaseHelper.saveSearchKey("猫");
        assertEquals("猫", DatabaseHelper.getAllSearchHistory().get(0).getKey());
        assertEquals(2, DatabaseHelper.getAllSearchHistory().size());
        DatabaseHelper.deleteAllSearchHistory();
        assertTrue(DatabaseHelper.getAllSearchHistory().isEmpty());
    }

    @Test
    public void whiteListsAndTemplatesAnswerTheWebPageQueries() {
        DaoSession session = DbManager.getInstance().getDaoSession();
        WhiteUrlEntityDao white = session.getWhiteUrlEntityDao();
        white.insertOrReplaceInTx(Arrays.asList(new WhiteUrlEntity("news.example.com", 1), new WhiteUrlEntity("cdn.example.org", 0)));
        // The same URL replaces the row rather than adding one, so the count stays 2; the per-url
        // query below shows the row still has host flag 0.
        white.insertOrReplace(new WhiteUrlEntity("cdn.example.org"));
        assertEquals(2, white.count());
        // host list (1) and per-url list (0) as QmGirlWebActivity asks them
        assertEquals(1, white.queryBuilder().where(WhiteUrlEntityDao.Properties.Host.eq(1))
                .whereOr(WhiteUrlEntityDao.Properties.Url.like("%example.com%"), WhiteUrlEntityDao.Properties.Url.like("%none%"))
                .buildCount().count());
        // news.example.com is on the host list, not the per-url list, so the per-url query finds
        // nothing.
        assertEquals(0, white.queryBuilder().where(WhiteUrlEntityDao.Properties.Url.like("%news.example.com%"),
                WhiteUrlEntityDao.Properties.Host.eq(0)).buildCount().count());
        assertEquals(1, white.queryBuilder().where(WhiteUrlEntityDao.Properties.Url.like("%cdn.example.org%"),
                WhiteUrlEntityDao.Properties.Host.eq(0)).buildCount().count());

        WebUrlTemplateEntityDao templates = session.getWebUrlTemplateEntityDao();
        // Two templates; only the comic one is a capture site and has a site prefix.
        templates.insertOrReplaceInTx(Arrays.asList(
                new WebUrlTemplateEntity("1", "漫画", "http://comic.example.com", "class", "capture", "data-src", "http://img."),
                new WebUrlTemplateEntity("2", "小说", "http://book.example.net", "id", "cover", "src", "")));
        // Only the comic URL matches a pattern, so a single template comes back, carrying its
        // image attribute and site.
        List<WebUrlTemplateEntity> found = templates.queryBuilder()
                .whereOr(WebUrlTemplateEntityDao.Properties.Url.like("%comic.example.com%"), WebUrlTemplateEntityDao.Properties.Url.like("%nothing%"))
                .list();
        assertEquals(1, found.size());
        assertEquals("data-src", found.get(0).getImageAttr());
        assertEquals("http://img.", found.get(0).getSite());
        assertEquals(1, templates.queryBuilder().where(WebUrlTemplateEntityDao.Properties.AttrValue.eq("capture")).count());
        // Deletes every template row in one statement; the count afterwards confirms the table is
        // empty.
        templates.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(0, templates.count());
    }
}
