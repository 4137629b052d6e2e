/*
 * Supplies the chapter list of an offline book and maps byte offsets to chapter indexes. Stored
 * chapters come back at once; with none stored, a background thread walks the mapped file
 * paragraph by paragraph through the page creator, keeps title paragraphs, saves them, and passes
 * them to finishScan on the main thread for the callbacks. mChapters is read by both threads and
 * is only ever replaced whole, never changed in place. cancelScan stops the walk and drops any
 * result not yet delivered.
 */
package com.pellebex.reader.reader.offline;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.Book;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.common.utils.CheckUtils;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of an offline book. They come from the database; a book without stored chapters
 * is scanned once, in the background, for paragraphs that are chapter titles
 * (CheckUtils.checkArticle), each chapter starting at its title. The result is stored and reported through the LoadCallback on the main
 * thread.
 */
public class ChapterFactory {

    private final OffLinePageCreator mPageCreator;
    /**
     * Posts progress and the final result to the main thread, where the callbacks run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so a list set by the scan is seen by other threads. getChapterNumber's binary
     * search needs ascending start offsets; scanned lists are built in that order.
     */
    private volatile List<Chapter> mChapters = new ArrayList<>();
    /**
     * Set by cancelScan and cleared by startScan; checked by the scan loop, before saving, and
     * again in finishScan.
     */
    private volatile boolean mCancel;
    private LoadCallback mLoadCallback;
    private ChapterChangedListener mChapterChangedListener;

    public ChapterFactory(OffLinePageCreator pageCreator) {
        mPageCreator = pageCreator;
    }

    /**
     * The stored chapters (a new list the caller may change). When none are stored, an empty list
     * comes back and the scan starts.
     */
    public List<Chapter> getChapterFromDB() {
        Book book = mPageCreator.getBook();
        List<Chapter> stored = book == null ? null : DBHelper.getInstance().getChapters(book.getBookName());
        if (stored != null && stored.size() > 0) {
            // The field and the return value are separate copies, so edits by the caller never
            // reach the list used for offset lookups.
            mChapters = new ArrayList<>(stored);
            return new ArrayList<>(stored);
        }
        // The scan is asynchronous; its chapters arrive later through LoadCallback.onFinishLoad,
        // or onNotFound.
        startScan();
        return new ArrayList<>();
    }

    /** Index of the chapter that holds this byte offset, -1 before the first chapter or without chapters. */
    public int getChapterNumber(int bytePosition) {
        // Reads the field once, so a scan finishing meanwhile cannot swap the list in the middle
        // of the search.
        List<Chapter> chapters = mChapters;
        // Finds the last chapter starting at or before the offset. Example with starts 0, 500,
        // 1200 and offset 800: mid=1, 500<=800, found=1, low=2; mid=2, 1200>800, high=1; loop
        // ends, result 1. An empty list or an offset below the first start returns -1.
        int low = 0, high = chapters.size() - 1, found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (chapters.get(mid).getChapterBytePositionStart() <= bytePosition) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    public void cancelScan() {
        mCancel = true;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    public void setChapterChangedListener(ChapterChangedListener listener) {
        mChapterChangedListener = listener;
    }

    private void startScan() {
        final Book book = mPageCreator.getBook();
        final MappedByteBuffer file = mPageCreator.getMappedFile();
        final int length = mPageCreator.getFileLength();
        // A null or empty encoding falls back to utf-8.
        final String encoding = TextUtils.isEmpty(mPageCreator.getEncoding()) ? "utf-8" : mPageCreator.getEncoding();
        // Clearing the flag lets a new scan run after an earlier cancel.
        mCancel = false;
        new Thread("chapter-scan") {
            @Override
            public void run() {
                // With no mapped file or no book, the walk is skipped and an empty list goes on,
                // which ends in onNotFound.
                final List<Chapter> chapters = file == null || book == null ? new ArrayList<Chapter>()
                        : scan(file, length, encoding, book.getBookName());
                // A cancel during or after the walk discards the result without saving it.
                if (mCancel) {
                    return;
                }
                if (chapters.size() > 0) {
                    // Only a non-empty result is saved, so a book with no detected titles is
                    // scanned again on the next getChapterFromDB.
                    DBHelper.getInstance().saveChapters(book.getBookName(), chapters);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishScan(chapters);
                    }
                });
            }
        }.start();
    }

    private List<Chapter> scan(MappedByteBuffer file, int length, String encoding, String bookName) {
        List<Chapter> chapters = new ArrayList<>();
        int start = 0;
        int lastPercentage = -1;
        while (start < length && !mCancel) {
            // Each step reads one paragraph starting at start; its byte length moves start on, so
            // every title is stored at the byte offset where its paragraph begins.
            byte[] buffer = mPageCreator.readParagraphForward(start);
            int end = start + buffer.length;
            String paragraph;
            try {
                // If the encoding cannot be used, the platform default charset decodes the bytes
                // instead.
                paragraph = new String(buffer, encoding);
            } catch (Exception e) {
                paragraph = new String(buffer);
            }
            if (CheckUtils.checkArticle(paragraph)) {
                chapters.add(new Chapter(bookName, paragraph.trim(), start));
            }
            start = end;
            // Whole percent, computed in long so start*100 cannot overflow int on large files;
            // e.g. start 3,500,000 of length 7,000,000 gives 50. A post is sent only when the
            // value changes, so there is at most one post per percent step.
            final int percentage = (int) (start * 100L / length);
            if (percentage != lastPercentage) {
                lastPercentage = percentage;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadCallback != null) {
                            mLoadCallback.currentPercentage(percentage);
                        }
                    }
                });
            }
        }
        return chapters;
    }

    private void finishScan(List<Chapter> chapters) {
        // Catches a cancel that arrives after the result was posted but before this runs.
        if (mCancel) {
            return;
        }
        mChapters = chapters;
        if (mLoadCallback != null) {
            if (chapters.size() > 0) {
                // The callback gets its own copy, so it cannot alter the lookup list.
                mLoadCallback.onFinishLoad(new ArrayList<>(chapters));
            } else {
                mLoadCallback.onNotFound();
            }
        }
        // Uses the page creator's current begin offset plus 2; a chapter is reported only when
        // that offset lies at or after the first chapter's start.
        int current = chapters.size() == 0 ? -1 : getChapterNumber(mPageCreator.getCurrentBegin() + 2);
        if (current >= 0 && mChapterChangedListener != null) {
            mChapterChangedListener.onChapterChanged(current);
        }
    }

    public interface LoadCallback {
        void onFinishLoad(List<Chapter> chapters);

        void onNotFound();

        /** How much of the file the scan has read, 0..100. */
        void currentPercentage(int percentage);
    }

    public interface ChapterChangedListener {
        void onChapterChanged(int newPosition);
    }
}
