/*
 * Reads and writes rows of the localbook SQLite table through one writable database taken from
 * DBOpenHelper when the singleton is first built. Each query maps every row to a LocalBook by
 * column name, catches and prints any exception while reading, and closes the cursor in finally,
 * so a failure returns whatever rows were read before it. Rows with a null parentId are the ones
 * listed by queryBookByPage and getAllBook, while getLocalBookByUrl matches rows with a parentId
 * or a path. Inserts write only non-null fields, and the id column is what delLocalBook and
 * queryById key on. Page numbers start at 1.
 */
package com.pellebex.common.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.common.model.db.entity.LocalBook;

import java.util.ArrayList;
import java.util.List;

public class DbLocalBookDao {

    /**
     * Volatile so the double-checked creation below publishes a fully constructed instance to
     * other threads.
     */
    private static volatile DbLocalBookDao instance;
    private SQLiteDatabase db;

    private DbLocalBookDao() {
        // The database is fetched once and held for the life of the singleton; every method uses
        // this handle.
        db = DBOpenHelper.getInstance().getWritableDatabase();
    }

    public static DbLocalBookDao getInstance() {
        if (instance == null) {
            // The lock is the DBHelper class object, so creation here is serialized with any other
            // code locking on that class.
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DbLocalBookDao();
                }
            }
        }

        return instance;
    }

    public List<LocalBook> getLocalBookByUrl(String url) {
        // A null or empty url returns an empty list without querying.
        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        // A row must match the url and have a parentId or a book path; rows with both null are
        // left out.
        String sql = "SELECT * FROM localbook WHERE book_url=? and (parentId is not null or book_path is not null)";
        Cursor cursor = db.rawQuery(sql, new String[]{url});
        List<LocalBook> list = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                list.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    public LocalBook getLastLocalBook( String bookUrl) {
        // Never returns null: with no matching row the fields stay as a fresh LocalBook leaves
        // them.
        LocalBook localBook = new LocalBook();
        String sql = "SELECT * FROM localbook WHERE book_url=?";
        Cursor cursor = db.rawQuery(sql, new String[]{bookUrl});
        try {
            // Only the first row returned is mapped; the query has no ORDER BY.
            if (cursor.moveToNext()) {
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return localBook;
    }


    /**
     * 根据开始位置和查询个数来查询数据库
     *
     * @param number 每页的条数
     */
    public ArrayList<LocalBook> queryBookByPage(int page, int number) {
        // Newest ids first; the offset is (page - 1) * number, so page 3 with number 10 skips 20
        // rows and returns rows 21 to 30.
        Cursor cursor = db.rawQuery("SELECT * FROM localbook WHERE parentId is null  ORDER BY id DESC " + " LIMIT "
                + number + " OFFSET " + (page - 1) * number, null);
        ArrayList<LocalBook> messages = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                messages.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return messages;
    }
    /**
     * 查询所有的书籍
     *
     */
    public ArrayList<LocalBook> getAllBook() {
        // Same top-level filter and order as queryBookByPage, but without a limit.
        Cursor cursor = db.rawQuery("SELECT * FROM localbook WHERE parentId is null  ORDER BY id DESC",  null);
        ArrayList<LocalBook> messages = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                messages.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return messages;
    }
    /**
     * 保存本地书籍
     */
    public void saveLocalBook(LocalBook localBook) {
        if (localBook == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        // Null fields are left out of the values rather than written as null, so those columns
        // take whatever SQLite gives an omitted column.
        if (localBook.aid != null) {
            cv.put("book_aid", localBook.aid);
        }
        if (localBook.cid != null) {
            cv.put("book_cid", localBook.cid);
        }
        if (localBook.bookUrl != null) {
            cv.put("book_url", localBook.bookUrl);
        }
        if (localBook.bookZip != null) {
            cv.put("book_zip", localBook.bookZip);
        }
        if (localBook.bookName != null) {
            cv.put("book_name", localBook.bookName);
        }
        if (localBook.bookPath != null) {
            cv.put("book_path", localBook.bookPath);
        }
        if (localBook.parentId != null) {
            cv.put("parentId", localBook.parentId);
        }

        // The insert runs only when this thread does not hold the database lock; otherwise nothing
        // is written and nothing is logged.
        if (!db.isDbLockedByCurrentThread()) {
            // book_url is passed as the null-column hack, which lets SQLite insert a row even when
            // every field above was null and the values are empty.
            long result = db.insert("localbook", "book_url", cv);
            // Logs the new row id, or -1 when the insert failed.
            QLog.e("TAG",result);
        }
    }

    /**
     * 保存本地书籍
     */
    public long saveLocalBookDeleteOldFile(LocalBook localBook) {
        // Stays 0 for null input or when the insert is skipped; otherwise holds the insert result,
        // -1 on failure.
        long result = 0;
        if (localBook == null) {
            return result;
        }
        ContentValues cv = new ContentValues();
        if (localBook.aid != null) {
            cv.put("book_aid", localBook.aid);
        }
        if (localBook.cid != null) {
            cv.put("book_cid", localBook.cid);
        }
        if (localBook.bookUrl != null) {
            cv.put("book_url", localBook.bookUrl);
        }
        if (localBook.bookZip != null) {
            cv.put("book_zip", localBook.bookZip);
        }
        if (localBook.bookName != null) {
            cv.put("book_name", localBook.bookName);
        }
        if (localBook.bookPath != null) {
            cv.put("book_path", localBook.bookPath);
        }
        if (localBook.parentId != null) {
            cv.put("parentId", localBook.parentId);
        }
        // Removes the old row by its localId first, so the new values replace it rather than
        // adding a second row beside it.
        delLocalBook(localBook);
        if (!db.isDbLockedByCurrentThread()) {
            result = db.insert("localbook", "book_url", cv);
            QLog.e("TAG",result);
        }
        return result;
    }

    /**
     * 删除local数据
     */   public void delLocalBook(LocalBook localBook) {
        if (localBook == null) {
            return;
        }
        // Nothing is deleted when localId is null or empty.
        if (!TextUtils.isEmpty(localBook.localId)) {
            db.delete("localbook", "id=?", new String[]{localBook.localId});
        }
    }

    /**
     * 筛选书籍数据
     */
    public List<LocalBook> queryById(long id) {
        // The id is appended as a long, so it needs no quoting; unlike the top-level listings,
        // this matches child rows too.
        Cursor cursor = db.rawQuery("SELECT * FROM localbook WHERE id =" + id + " ORDER BY id DESC", null);
        ArrayList<LocalBook> messages = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                messages.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * 根据书籍名称筛选
     */
    public ArrayList<LocalBook> queryByKeyword(String keyword) {
        // Wrapping in % matches the keyword anywhere in the name; % or _ inside the keyword still
        // act as wildcards, and a null keyword becomes the text "%null%".
        Cursor cursor = db.rawQuery("SELECT * FROM localbook WHERE book_name LIKE ? ORDER BY id DESC",
                new String[]{"%" + keyword + "%"});
        ArrayList<LocalBook> messages = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                messages.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return messages;
    }


    /**
     * 根据页码查询数据库，每页10条
     */
    public ArrayList<LocalBook> queryByPage(int start) {
        // In SQLite, LIMIT a,b means offset a and count b: start 2 gives offset 10 and rows 11 to
        // 20, and this counts child rows as well as top-level ones.
        Cursor cursor = db.rawQuery("SELECT * FROM localbook ORDER BY id DESC LIMIT " + (start-1)*10 + ",10", null);
        ArrayList<LocalBook> messages = new ArrayList<LocalBook>();
        try {
            while (cursor.moveToNext()) {
                LocalBook localBook = new LocalBook();
                localBook.bookUrl = cursor.getString(cursor.getColumnIndex("book_url"));
                localBook.bookZip = cursor.getString(cursor.getColumnIndex("book_zip"));
                localBook.bookPath = cursor.getString(cursor.getColumnIndex("book_path"));
                localBook.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
                localBook.localId = cursor.getString(cursor.getColumnIndex("id"));
                localBook.aid = cursor.getString(cursor.getColumnIndex("book_aid"));
                localBook.cid = cursor.getString(cursor.getColumnIndex("book_cid"));
                localBook.parentId = cursor.getString(cursor.getColumnIndex("parentId"));

                messages.add(localBook);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * 数据库获取总的page数
     */
    public int getTotalPage() {
        // Counts every row, children included, which matches the unfiltered paging in queryByPage.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) AS totalSize FROM localbook ORDER BY id", null);

        try {
            if (cursor.moveToFirst()) {
                int result = cursor.getInt(cursor.getColumnIndex("totalSize"));
                // Rounded up and at least one: 25 rows give 3 pages, 20 give 2 and 0 rows give 1.
                return Math.max(1, (result + 9) / 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        // Reached when the cursor is empty or reading threw, so callers always get at least one
        // page.
        return 1;
    }



}
