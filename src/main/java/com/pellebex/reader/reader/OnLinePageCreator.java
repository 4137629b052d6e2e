/*
 * Breaks a PageArtice's content into a list of PageBean pages and paints them into the two
 * PageView bitmaps: the page being left and the page turned to. mChapter and mPageIndex hold the
 * shared position, and mCancelChapter with mCancelIndex remember the position before the last turn
 * so cancelPage can restore it. Every position change passes through pageChanged, which stores the
 * page start under the chapter id and tells the page listener; chapter switches also reach the
 * catalogue listener. Font, line space and orientation changes lay the chapter out again and find
 * the page by its start offset, while colour and read-mode changes only redraw.
 */
package com.pellebex.reader.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cybetix.moduleutils.utils.UiUtils;
import com.pellebex.common.constant.ReaderConfig;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.common.model.db.entity.PageBean;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.utils.ReaderUtil;
import com.pellebex.reader.bean.PageBitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lays out chapters that arrive whole (online books, serial chapters) into pages and draws them
 * into PageView's bitmaps. Each PageBean holds its wrapped lines and the [start, end) character
 * offsets of the chapter text they came from; the chapter title opens the first page. Turning past
 * a chapter's last (first) page asks the ArticeLoader for the next (previous) chapter; while that
 * one is still loading the turn does not happen. The start of the page shown is kept per chapter
 * id (CacheHelper bookmark start), and a chapter set by the host opens there.
 */
public class OnLinePageCreator implements PageCreator {

    private final Context mContext;
    private final ArticeLoader mLoader;
    /**
     * Not final: refreshOrientation swaps in a new view.
     */
    private PageView mView;

    private int screenWidth, screenHeight;
    private int pageWidth, pageHeight;
    private int fontSize;
    private int titleFontSize;
    private int lineSpace;
    private final int paragraphSpace = ReaderUtil.getPXWithDP(15);
    private final int padding = ReaderUtil.getPXWithDP(15);
    private final int marginTop = ReaderUtil.getPXWithDP(10);
    private final int marginBottom = ReaderUtil.getPXWithDP(10);
    private final int progressTextSize = ReaderUtil.getPXWithDP(10);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageBgColor;
    /**
     * Only the value 1 changes drawing. It drops the chapter name, time, progress and VIP tip from
     * the page.
     */
    private int mReadMode = 2;

    private ChapterPages mChapter;
    private int mPageIndex;
    /**
     * Null means there is no turn to take back. It is set by each turn and cleared by setArtice,
     * relayout and cancelPage.
     */
    private ChapterPages mCancelChapter;
    private int mCancelIndex;
    /**
     * Arms the ad change in drawPage. It is cleared when changeAD fires and re-armed by a turn
     * between two pages that are not chapter ends.
     */
    private boolean needChange = true;
    /**
     * Makes onInitFinished fire on the first setArtice only.
     */
    private boolean mInitFinished;

    private OnPageChangedListener mPageChangedListener;
    private OnCatalogueChangedListener mCatalogueListener;

    public OnLinePageCreator(PageView view, ArticeLoader loader) {
        mView = view;
        mContext = view.getContext();
        mLoader = loader;
        fontSize = SPHelper.getInstance().getFontSize();
        titleFontSize = titleSizeOf(fontSize);
        lineSpace = SPHelper.getInstance().getLineSpace();
        mPaint.setTextSize(fontSize);
        mTitlePaint.setTextSize(titleFontSize);
        mTitlePaint.setFakeBoldText(true);
        progressPaint.setTextSize(progressTextSize);
        // The colours and page size are ready before anything is drawn. No chapter exists yet, so
        // nothing is drawn until setArtice.
        applyColors(CacheHelper.getReaderNightMode());
        setPageSize();
        mView.initPage(screenWidth, screenHeight);
    }

    /** The title size that goes with a text size (ReaderConfig's pairs), else a quarter larger. */
    private static int titleSizeOf(int fontSize) {
        // Walks both arrays in step and stops at the shorter one. For example, if
        // FONT_SIZE_ARRAY[2] equals the size, TITLE_ARRAY[2] is returned.
        for (int i = 0; i < ReaderConfig.FONT_SIZE_ARRAY.length && i < ReaderConfig.TITLE_ARRAY.length; i++) {
            if (ReaderConfig.FONT_SIZE_ARRAY[i] == fontSize) {
                return ReaderConfig.TITLE_ARRAY[i];
            }
        }
        // Integer arithmetic: 40 gives 50, and 42 gives 210 / 4 = 52.
        return fontSize * 5 / 4;
    }

    private void setPageSize() {
        screenWidth = UiUtils.getRealScreenWidth();
        screenHeight = UiUtils.getRealScreenHeight();
        // a line of small text (chapter name) above the page and one (time, progress) below it
        pageHeight = screenHeight - marginTop - marginBottom - progressTextSize * 2 - padding * 2;
        pageWidth = screenWidth - padding * 2;
    }

    private void applyColors(boolean night) {
        int textColor = mContext.getResources().getColor(night ? R.color.NightText : R.color.DayText);
        mPaint.setColor(textColor);
        mTitlePaint.setColor(textColor);
        progressPaint.setColor(textColor);
        // Night mode takes its background from resources, while day mode parses CacheHelper's
        // colour string. Color.parseColor throws IllegalArgumentException on a string it cannot
        // read.
        pageBgColor = night ? mContext.getResources().getColor(R.color.NightBg)
                : Color.parseColor(CacheHelper.getReaderBackgroundColor());
    }

    // ---------------- chapters ----------------

    /**
     * Shows a chapter: on its last page when isPre, otherwise on the page the reader was last on
     * in it (its first page when never read).
     */
    @Override
    public void setArtice(boolean isPre, PageArtice pageArtice) {
        // A null chapter is ignored and the current one stays on screen.
        if (pageArtice == null) {
            return;
        }
        ChapterPages chapter = layout(pageArtice);
        // pageAt returns the last page whose start is at or before the stored offset. This lands
        // on the page holding the bookmarked text even after a different layout.
        int index = isPre ? chapter.pages.size() - 1 : chapter.pageAt(CacheHelper.getBookmarkStart(pageArtice.chapterId));
        // Compared by chapter id, so setting the same chapter again (for instance after a reload)
        // does not re-fire onCatalogueChanged. The first call always counts as changed.
        boolean changed = mChapter == null || !same(mChapter.artice, pageArtice);
        mChapter = chapter;
        mPageIndex = index;
        // The old position belongs to an earlier chapter object, so a later cancelPage must not
        // return to it.
        mCancelChapter = null;
        mView.setTouchEnable(true);
        drawCurrent();
        pageChanged();
        if (changed && mCatalogueListener != null) {
            mCatalogueListener.onCatalogueChanged(pageArtice.index);
        }
        if (!mInitFinished) {
            mInitFinished = true;
            if (mCatalogueListener != null) {
                mCatalogueListener.onInitFinished();
            }
        }
    }

    private static boolean same(PageArtice a, PageArtice b) {
        return a == b || (a.chapterId != null && a.chapterId.equals(b.chapterId));
    }

    public PageArtice getCurArtice() {
        return mChapter == null ? null : mChapter.artice;
    }

    public PageBean getCurrentPage() {
        // Assumes mPageIndex is within the list. Every writer sets it from the list's size or from
        // pageAt.
        return mChapter == null ? null : mChapter.pages.get(mPageIndex);
    }

    public boolean nextPage() {
        if (mChapter == null) {
            return false;
        }
        // The position before the turn, kept for turned() and for cancelPage.
        ChapterPages leftChapter = mChapter;
        int leftIndex = mPageIndex;
        if (mPageIndex < mChapter.pages.size() - 1) {
            mPageIndex++;
        } else {
            // The last chapter stops the turn without asking the loader.
            if (mChapter.artice.isLastArtice) {
                return false;
            }
            PageArtice next = mLoader.getNextArtice(mChapter.artice);
            // A null from the loader returns false with the position untouched, so nothing is
            // drawn or stored.
            if (next == null) {
                return false;
            }
            // Each crossing lays the chapter out fresh into a new object. It opens on page 0, not
            // at its bookmark as setArtice would.
            mChapter = layout(next);
            mPageIndex = 0;
        }
        turned(leftChapter, leftIndex);
        return true;
    }

    public boolean prePage() {
        if (mChapter == null) {
            return false;
        }
        ChapterPages leftChapter = mChapter;
        int leftIndex = mPageIndex;
        if (mPageIndex > 0) {
            mPageIndex--;
        } else {
            if (mChapter.artice.isFirstArtice) {
                return false;
            }
            PageArtice pre = mLoader.getPreArtice(mChapter.artice);
            // A loader that hands back the current chapter is refused as well, so the turn cannot
            // land on that same chapter's last page.
            if (pre == null || same(pre, mChapter.artice)) {
                return false;
            }
            mChapter = layout(pre);
            // Turning back opens the earlier chapter on its last page.
            mPageIndex = mChapter.pages.size() - 1;
        }
        turned(leftChapter, leftIndex);
        return true;
    }

    private void turned(ChapterPages leftChapter, int leftIndex) {
        // The cancel position must be set before drawing, because drawPage reads it for the ad
        // change.
        mCancelChapter = leftChapter;
        mCancelIndex = leftIndex;
        // The left page goes into the current bitmap and the new page into the next bitmap.
        // PageView shows the next bitmap after a completed turn and the current one after a
        // cancelled turn.
        drawPage(mView.getCurPage(), leftChapter, leftIndex, false);
        drawPage(mView.getNextPage(), mChapter, mPageIndex, true);
        pageChanged();
        // Each crossing creates a new ChapterPages, so comparing identity detects a chapter
        // change.
        if (leftChapter != mChapter && mCatalogueListener != null) {
            mCatalogueListener.onCatalogueChanged(mChapter.artice.index);
        }
    }

    /** Takes the last turn back (the finger went back). */
    public void cancelPage() {
        // Only one level of undo exists: the fields are cleared below, so a second call does
        // nothing.
        if (mCancelChapter == null) {
            return;
        }
        // Nothing is redrawn here. The current bitmap still holds the restored page, drawn by
        // turned(), and PageView shows that bitmap after a cancel.
        boolean chapterChanged = mCancelChapter != mChapter;
        mChapter = mCancelChapter;
        mPageIndex = mCancelIndex;
        mCancelChapter = null;
        pageChanged();
        if (chapterChanged && mCatalogueListener != null) {
            mCatalogueListener.onCatalogueChanged(mChapter.artice.index);
        }
    }

    private void pageChanged() {
        PageBean page = getCurrentPage();
        // Needs mChapter to be non-null, and every caller sets it first. For example, a page
        // starting at character 1234 stores 1234 under the chapter id.
        CacheHelper.setBookmarkStart(mChapter.artice.chapterId, page.getPageStart());
        if (mPageChangedListener != null) {
            mPageChangedListener.onPageChanged(page.getPageStart());
        }
    }

    // ---------------- look ----------------

    @Override
    public void setNightMode(boolean isNightMode) {
        // The mode is stored before the redraw, so the next creator or session opens in it.
        CacheHelper.setReaderNightMode(isNightMode);
        applyColors(isNightMode);
        drawCurrent();
    }

    @Override
    public void setFontSize(int fontSize, int titleFontSize) {
        SPHelper.getInstance().setFontSize(fontSize);
        SPHelper.getInstance().setTitleFontSize(titleFontSize);
        this.fontSize = fontSize;
        this.titleFontSize = titleFontSize;
        mPaint.setTextSize(fontSize);
        mTitlePaint.setTextSize(titleFontSize);
        // A new size changes how lines wrap and how many fit, so the chapter is broken into pages
        // again.
        relayout();
    }

    @Override
    public int getFontSize() {
        return fontSize;
    }

    @Override
    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        relayout();
    }

    @Override
    public int getLineSpace() {
        return lineSpace;
    }

    public void refreshOrientation(PageView view) {
        // The new view gets fresh bitmaps sized to the new screen before the relayout draws into
        // them.
        mView = view;
        setPageSize();
        view.initPage(screenWidth, screenHeight);
        relayout();
    }

    public void setReadMode(int readMode) {
        // Only the header and footer text depend on the mode, so a redraw is enough.
        mReadMode = readMode;
        drawCurrent();
    }

    /** Lays the current chapter out again and stays on the page holding the same text. */
    private void relayout() {
        if (mChapter == null) {
            return;
        }
        // Keeps the text position across the new layout. For example, if the old page started at
        // 800 and the new pages start at 0, 600 and 1150, pageAt(800) returns page 1.
        int start = getCurrentPage().getPageStart();
        mChapter = layout(mChapter.artice);
        mPageIndex = mChapter.pageAt(start);
        // The page indices of the old layout no longer match, so the pending undo is dropped.
        mCancelChapter = null;
        drawCurrent();
    }

    // ---------------- layout ----------------

    private ChapterPages layout(PageArtice artice) {
        ChapterPages chapter = new ChapterPages(artice);
        // A null content still yields one page, holding only the title.
        String content = artice.content == null ? "" : artice.content;
        PageBean page = new PageBean();
        page.setPageStart(0);
        int used = 0;
        String title = artice.getChapterName() == null ? "" : artice.getChapterName().trim();
        // Title pieces are not checked against the page height, so all of them go on the first
        // page. Each piece costs titleFontSize + lineSpace.
        while (title.length() > 0) {
            int len = mTitlePaint.breakText(title, true, pageWidth, null);
            page.getContent().add(title.substring(0, len));
            chapter.titleLines++;
            used += titleFontSize + lineSpace;
            title = title.substring(len);
        }
        // A blank line separates the title from the text, and drawPage turns it into
        // paragraphSpace.
        if (chapter.titleLines > 0) {
            page.getContent().add("");
            used += paragraphSpace;
        }
        int pos = 0;
        while (pos < content.length()) {
            int lineEnd = content.indexOf('\n', pos);
            if (lineEnd < 0) {
                lineEnd = content.length();
            }
            // Replacing \r with a space keeps the length unchanged, so offset still indexes the
            // original content.
            String paragraph = content.substring(pos, lineEnd).replace('\r', ' ');
            int offset = pos;
            // Steps past the newline. On the last paragraph pos becomes length + 1, which ends the
            // loop.
            pos = lineEnd + 1;
            // Blank or whitespace-only paragraphs are skipped and leave no gap.
            if (paragraph.trim().length() == 0) {
                continue;
            }
            while (paragraph.length() > 0) {
                // Checked before each line, using only the font height. For example, with a page
                // height of 1000, font 40 and line space 20, a page without a title takes 17
                // lines: after 16 lines used is 960 and 960 + 40 is not over 1000, but after 17
                // lines used is 1020. The size check keeps at least one line on every page.
                if (used + fontSize > pageHeight && page.getContent().size() > 0) {
                    page.setPageEnd(offset);
                    chapter.pages.add(page);
                    page = new PageBean();
                    page.setPageStart(offset);
                    used = 0;
                }
                // Forces at least one character per line, so the loop always moves forward even
                // when pageWidth fits none.
                int len = Math.max(1, mPaint.breakText(paragraph, true, pageWidth, null));
                page.getContent().add(paragraph.substring(0, len));
                used += fontSize + lineSpace;
                // Counts the characters consumed, so the next page's start is the exact offset of
                // its first line.
                offset += len;
                paragraph = paragraph.substring(len);
            }
            // an empty line marks the gap after a paragraph
            page.getContent().add("");
            used += paragraphSpace;
        }
        // Only the final page is marked as the chapter's last page, and it ends at the content
        // length.
        page.setPageEnd(content.length());
        page.isArticleLast = true;
        chapter.pages.add(page);
        return chapter;
    }

    // ---------------- drawing ----------------

    private void drawCurrent() {
        if (mChapter == null) {
            return;
        }
        // Draws the same page into both bitmaps, so whichever one PageView shows matches.
        drawPage(mView.getCurPage(), mChapter, mPageIndex, false);
        drawPage(mView.getNextPage(), mChapter, mPageIndex, true);
    }

    private void drawPage(PageBitmap page, ChapterPages chapter, int index, boolean isNext) {
        PageBean pageBean = chapter.pages.get(index);
        Canvas canvas = new Canvas(page.bitmap);
        // The bitmap holder refers to the bean's own line list.
        page.content = pageBean.getContent();
        canvas.drawColor(pageBgColor);

        int top = marginTop + progressTextSize;
        if (mReadMode != 1) {
            canvas.drawText(chapter.artice.getChapterName() == null ? "" : chapter.artice.getChapterName(), padding, top, progressPaint);
        }
        // drawText takes a baseline, so each line adds its height to y before drawing and its
        // spacing after.
        int y = top + padding;
        List<String> lines = pageBean.getContent();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // Blank lines are the paragraph and title gaps from layout. Advancing by
            // paragraphSpace here matches layout's accounting.
            if (line.trim().length() == 0) {
                y += paragraphSpace;
            } else if (index == 0 && i < chapter.titleLines) {
                y += titleFontSize;
                canvas.drawText(line, padding, y, mTitlePaint);
                y += lineSpace;
            } else {
                y += fontSize;
                canvas.drawText(line, padding, y, mPaint);
                y += lineSpace;
            }
        }

        if (mReadMode != 1) {
            int bottom = screenHeight - marginBottom;
            canvas.drawText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()), padding, bottom, progressPaint);
            // The page number within the chapter, right-aligned. For example, the third of 12
            // pages reads 3/12.
            String progress = (index + 1) + "/" + chapter.pages.size();
            canvas.drawText(progress, screenWidth - padding - progressPaint.measureText(progress), bottom, progressPaint);
            if (!AccountInfoManager.getInstance().isVip() && CacheHelper.getShowAd()) {
                String tip = "开通VIP会员，去除全站广告";
                canvas.drawText(tip, (screenWidth - progressPaint.measureText(tip)) / 2, bottom, progressPaint);
            }
        }

        // the ad goes under the text of a chapter's last page when there is room for it
        page.isShowGuangGao = mView.layoutAdvertising != null && pageBean.isArticleLast
                && (mView.getPageHeight() - y - padding - progressTextSize - marginBottom > mView.layoutAdvertising.getGuangGaoHeight());
        // Where the text ends, so a view laid over the page can sit below it.
        page.startY = y;
        // Runs only for the page turned to, and only when there is an ad layout and a remembered
        // left page. For example, turning from chapter 3's last page into chapter 4 fires changeAD
        // once and disarms it, and the next turn inside chapter 4 re-arms it.
        if (isNext && mView.layoutAdvertising != null && mCancelChapter != null) {
            boolean leftLast = mCancelChapter.pages.get(mCancelIndex).isArticleLast;
            if (!leftLast && !pageBean.isArticleLast) {
                needChange = true;
            } else if (needChange) {
                needChange = false;
                mView.changeAD();
            }
        }
        mView.invalidate();
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mPageChangedListener = listener;
    }

    public void setOnCatalogueListener(OnCatalogueChangedListener listener) {
        mCatalogueListener = listener;
    }

    /** A chapter laid out into pages; its first titleLines lines are the title. */
    private static class ChapterPages {
        final PageArtice artice;
        final List<PageBean> pages = new ArrayList<>();
        /**
         * Counted by layout. drawPage uses it only for page 0.
         */
        int titleLines;

        ChapterPages(PageArtice artice) {
            this.artice = artice;
        }

        /** Index of the page holding the given character offset. */
        int pageAt(int offset) {
            // Searches down from the last page for the first start at or before the offset and
            // never tests page 0. With starts 0, 600 and 1150, an offset of 1200 gives 2, an
            // offset of 300 gives 0, and an offset past the end gives the last page.
            for (int i = pages.size() - 1; i > 0; i--) {
                if (pages.get(i).getPageStart() <= offset) {
                    return i;
                }
            }
            return 0;
        }
    }

    /** pageStart: the character offset, in the chapter text, of the page now shown. */
    public interface OnPageChangedListener {
        void onPageChanged(int pageStart);
    }

    public interface OnCatalogueChangedListener {
        /** The chapter shown changed to the one at this catalogue index. */
        void onCatalogueChanged(int index);

        /** The first chapter is on screen. */
        void onInitFinished();
    }
}
