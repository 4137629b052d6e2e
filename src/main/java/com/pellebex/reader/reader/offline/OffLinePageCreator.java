/*
 * Splits a text file into screen-sized pages by byte offset and draws them into a PageView's two
 * page bitmaps. The file is memory-mapped, read one newline-terminated paragraph at a time (a
 * two-byte newline for UTF-16LE), decoded, and wrapped by paint width until the page height is
 * used up. currentPage holds the byte range on screen; nextPage and prePage lay out the
 * neighbouring range, save the old page for cancelPage, and report the new start offset to the
 * listener. Every layout depends on pageWidth, pageHeight, fontSize and lineSpace, so a change to
 * any of them is followed by a relayout from the current start offset.
 */
package com.pellebex.reader.reader.offline;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.moduleutils.utils.UiUtils;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.entity.Book;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.common.model.db.entity.PageBean;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.cache.SPHelper;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.utils.ReaderUtil;
import com.pellebex.reader.bean.PageBitmap;
import com.pellebex.reader.reader.PageCreator;
import com.pellebex.reader.reader.PageView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OffLinePageCreator implements PageCreator {
    /**
     * Read-only map of the whole book file; every PageBean start and end is a byte index into this
     * buffer, not a character index.
     */
    private MappedByteBuffer mappedFile;
    /**
     * Byte length of the book file, cast to int; it bounds every paragraph scan and is the divisor
     * for progress.
     */
    private int fileLength;
    private Book book;

    private Context mContext;
    private RandomAccessFile randomFile;

    private int screenHeight, screenWidth;
    private int pageHeight, pageWidth;
    /**
     * Page on screen; its start and end offsets feed the bookmark, progress and every relayout
     * after a setting changes.
     */
    private PageBean currentPage;

    private int fontSize;

    private int lineSpace = UiUtils.dip2px(12);
    private int paragraphSpace = ReaderUtil.getPXWithDP(15);
    private int padding = ReaderUtil.getPXWithDP(15);
    private int marginBottom = ReaderUtil.getPXWithDP(10);
    private int marginTop = ReaderUtil.getPXWithDP(10);

    private Paint mPaint;
    private Paint progressPaint;

    private RectF rect1 = new RectF();
    private RectF rect2 = new RectF();

    private int batteryBorderSize = ReaderUtil.getPXWithDP(1);
    private int batteryWidth = ReaderUtil.getPXWithDP(20);

    private PageView mView;

    private OnPageChangedListener mPageChangedListener;

    private int progressTextSize = ReaderUtil.getPXWithDP(10);

    private int pageBgColor;

    private int mCurrentFile = 1;

    /**
     * Page that was current before the most recent forward turn.
     */
    private PageBean prePage;

    private long mStartTime;
    private long mLastPageTime;
    private SPHelper spHelper = SPHelper.getInstance();
    /**
     * When set to 1, drawPage leaves out the footer (battery, clock, tip and progress).
     */
    private int mReadMode = 2;
    /**
     * Latch for changeAD: it is re-armed by a turn in which neither page ends an article, and
     * cleared by the first turn after that in which one does, so the ad changes once per such run.
     */
    private boolean needChange = true;
    /**
     * Page that was current before the last turn; cancelPage() puts it back if the turn is
     * abandoned.
     */
    private PageBean cancelPage;

    /**
     * The order matters: sizes and paint settings must be in place before openBook lays out the
     * first page, and initPage must come first because openBook draws into the view's bitmaps.
     */
    public OffLinePageCreator(PageView view, Book book) {
        this.mContext = view.getContext();
        this.mView = view;

        setPageSize();

        fontSize = spHelper.getFontSize();
        // Replaces the field initialiser with the stored line spacing.
        lineSpace = spHelper.getLineSpace();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(fontSize);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setTextSize(progressTextSize);

        if(CacheHelper.getReaderNightMode()) {
            mPaint.setColor(mContext.getResources().getColor(R.color.NightText));
            progressPaint.setColor(mContext.getResources().getColor(R.color.NightText));
            pageBgColor = mContext.getResources().getColor(R.color.NightBg);
        } else {
            mPaint.setColor(mContext.getResources().getColor(R.color.DayText));
            progressPaint.setColor(mContext.getResources().getColor(R.color.DayText));
            pageBgColor = Color.parseColor(CacheHelper.getReaderBackgroundColor());
        }

        // Creates the view's page bitmaps at full screen size before anything is drawn into them.
        mView.initPage(screenWidth, screenHeight);

        openBook(book);
    }

    /**
     * Maps the file, lays out the page that starts at the saved bookmark offset, notifies the
     * listener, draws it and enables touch. Any exception, such as a missing file or a failed
     * mapping, is caught; a toast is shown and touch is left as it was.
     */
    private void openBook(Book book) {
        this.book = book;
        try {

            File bookFile = new File(book.getPath());

            // The length is cast to int, so a file longer than Integer.MAX_VALUE bytes gives a
            // wrapped value.
            fileLength = (int) bookFile.length();

            randomFile = new RandomAccessFile(bookFile, "r");
            mappedFile = randomFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, fileLength);

            // The bookmark is keyed by book name, so two books with the same name share one saved
            // position.
            currentPage = getPageNextContent(CacheHelper.getBookmarkStart(book.getBookName()));

            if(mPageChangedListener != null) {
                mPageChangedListener.onPageChanged(currentPage.getPageStart());
            }

            drawCurrent();

            mView.setTouchEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
            ToastFactory.showWarpToast("打开失败！");
        }
    }

    /**
     * Stores both offsets of the current page under the book name; does nothing until a book has
     * been opened and laid out.
     */
    public void saveBookmark() {
        if(book != null && currentPage != null) {
            CacheHelper.setBookmarkStart(book.getBookName(), currentPage.getPageStart());
            CacheHelper.setBookmarkEnd(book.getBookName(), currentPage.getPageEnd());
        }
    }

    /**
     * 切换黑夜模式
     */
    @Override
    public void setNightMode(boolean isNightMode) {
        // Saves the flag, then recolours both paints. The day background is parsed from a stored
        // colour string, and Color.parseColor throws if that string is malformed.
        CacheHelper.setReaderNightMode(isNightMode);
        if(isNightMode) {
            mPaint.setColor(mContext.getResources().getColor(R.color.NightText));
            progressPaint.setColor(mContext.getResources().getColor(R.color.NightText));
            pageBgColor = mContext.getResources().getColor(R.color.NightBg);
        } else {
            mPaint.setColor(mContext.getResources().getColor(R.color.DayText));
            progressPaint.setColor(mContext.getResources().getColor(R.color.DayText));
            pageBgColor = Color.parseColor(CacheHelper.getReaderBackgroundColor());
        }
        // Only colours change, so the page is redrawn without a new layout.
        drawCurrent();
    }

    /**
     * 重设字体大小
     */
    @Override
    public void setFontSize(int fontSize , int span) {
        // Values below 15 are ignored and nothing is saved or redrawn.
        if(fontSize < 15) return;
        SPHelper.getInstance().setFontSize(fontSize);
        this.fontSize = fontSize;
        mPaint.setTextSize(fontSize);
        // Lays out again from the same start offset: the first byte on screen stays put while the
        // page end moves to fit the new size.
        currentPage = getPageNextContent(currentPage.getPageStart());
        drawCurrent();
    }

    @Override
    public int getFontSize() {
        return fontSize;
    }

    /**
     * Text area size is the screen minus margins, the footer line and padding on both sides. For
     * example, a 1080x1920 screen with 30 px margins, a 30 px footer and 45 px padding gives a
     * height of 1920-30-30-30-90=1740 and a width of 1080-90=990.
     */
    private void setPageSize() {
        screenWidth = UiUtils.getRealScreenWidth();
        screenHeight = UiUtils.getRealScreenHeight();
        pageHeight = screenHeight - marginBottom - marginTop - progressTextSize - padding * 2;
        pageWidth = screenWidth - padding * 2;
    }

    /**
     * Reads the screen size again, rebuilds the view bitmaps, then lays out from the same start
     * offset.
     */
    public void refreshOrientation(PageView view) {
        setPageSize();
        view.initPage(screenWidth, screenHeight);
        currentPage = getPageNextContent(currentPage.getPageStart());
        drawCurrent();
    }

    @Override
    public void setLineSpace(int lineSpace) {
        // Unlike setFontSize, the new spacing is not stored here, only applied and laid out again.
        this.lineSpace = lineSpace;
        currentPage = getPageNextContent(currentPage.getPageStart());
        drawCurrent();
    }

    @Override
    public int getLineSpace(){
        return 0;
    }

    public int getFileLength() {
        return fileLength;
    }

    public MappedByteBuffer getMappedFile() {
        return mappedFile;
    }

    public int getCurrentBegin() {
        return currentPage.getPageStart();
    }

    public int getCurrentEnd() {
        return currentPage.getPageEnd();
    }

    /**
     * Lays out a page that starts exactly at the given byte, which may fall in the middle of a
     * paragraph or, in a multibyte encoding, in the middle of a character.
     */
    public void setPosition(int position) {
        Log.i("MULU" , "getPageStart:" + position);
        currentPage = getPageNextContent(position);
        if(mPageChangedListener != null) {
            mPageChangedListener.onPageChanged(currentPage.getPageStart());
        }
        drawCurrent();
    }

    /**
     * With flag set, the page is moved back one page and then forward one page. The forward layout
     * starts on a boundary found by the backward paragraph scan, so the final page starts where
     * such a page ends rather than at the raw offset. At offset 0 prePage returns false and the
     * raw page stays.
     */
    public void setPosition(int position,boolean flag) {
        Log.i("MULU" , "getPageStart:" + position);
        currentPage = getPageNextContent(position);
        if(mPageChangedListener != null) {
            mPageChangedListener.onPageChanged(currentPage.getPageStart());
        }
        if (flag){
            if (prePage()) {
                nextPage();
            }
        }
        drawCurrent();
    }

    public void setProgress(double progress) {
        // The fraction becomes a byte offset; for example, 0.5 of a 1,000,000-byte file gives
        // 500000, which is then aligned by setPosition(..., true).
        setPosition((int) (progress*fileLength), true);
    }

    public double getProgress() {
        // Start byte divided by file length; an empty file gives 0.0/0.0, which is NaN.
        return ((double)currentPage.getPageStart())/((double)fileLength);
    }

    public Book getBook() {
        return book;
    }

    public String getEncoding() {
        return book == null ? "" : book.getEncoding();
    }

    /**
     * Uses UTF-8 when the book has no encoding or an empty one; the layout code uses it to turn
     * leftover text back into a byte count.
     */
    private String getLayoutEncoding() {
        String encoding = getEncoding();
        return encoding == null || "".equals(encoding) ? "utf-8" : encoding;
    }

    /**
     * 关闭资源
     */
    public void close() {
        try {
            if(randomFile != null) {
                randomFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取一个段落
     */
    byte[] readParagraphForward(int start){
        int i;
        byte b0, b1;
        b0 = 0;
        i = start;
        while(i < fileLength){
            b1 = mappedFile.get(i);
            if(getEncoding() != null && "UTF-16LE".equals(getEncoding())) {
                if(b1 == 0 && b0 == 0x0a) {
                    break;
                }
            } else {
                if(b1 == 0x0a) {
                    break;
                }
            }
            i++;
            b0 = b1;
        }
        // If the scan runs off the end with no newline, i equals fileLength, and clamping to
        // fileLength-1 keeps the last byte without reading past the buffer.
        int end = Math.min(fileLength - 1, i);
        byte[] buf = new byte[end - start + 1];
        for(i=0; i < buf.length; i++){
            buf[i] = (byte) mappedFile.get(start + i);
        }
        return buf;
    }

    /**
     * Returns the paragraph that ends just before nFromPos by scanning back to the previous
     * newline. A newline sitting right at the end, at nFromPos-1 (or the pair at nFromPos-2 for
     * UTF-16LE), ends this same paragraph and is skipped. If no earlier newline is found, the loop
     * stops at 0 and the slice starts at byte 0. For example, "ab\ncd\n" from 6 skips the newline
     * at 5, stops at 2, and returns "cd\n" from offset 3.
     */
    private byte[] readParagraphBack(int nFromPos){
        int nEnd = nFromPos;
        int i;
        byte b0,b1;

        if (getEncoding() != null && "UTF-16LE".equals(getEncoding())){
            i = nEnd -1;
            // b1 holds the byte after position i, read in the previous step
            b1 = 1;
            while(i > 0){
                b0 = mappedFile.get(i);
                if(b0 == 0x0a && b1 == 0){
                    if(i != nFromPos-2)
                    {
                        // Steps past both bytes of the 0x0A 0x00 pair, so the slice starts on the
                        // first code unit after the newline.
                        i += 2;
                        break;
                    }
                }
                i--;
                b1 = b0;
            }
        }else{
            i = nEnd -1;
            while(i > 0){
                b1 = mappedFile.get(i);
                if(b1 == 0x0a){
                    if(i != nEnd - 1)
                    {
                        // Begins just after the newline that was found.
                        i++;
                        break;
                    }
                }
                i--;
            }
        }
        int begin = i;
        byte[] buf = new byte[nEnd-begin];
        for(i=0; i<buf.length; i++){
            buf[i] = (byte) mappedFile.get(begin + i);
        }
        return buf;
    }

    /**
     * 根据当前位置返回当前页的内容
     */
    private PageBean getPageNextContent(int start) {
        PageBean page = PageBean.copy(getPageNextContentBean(start));

        boolean isNull = true;
        for(String s : page.getContent()) {
            if(s != null && s.trim().length() > 0) {
                isNull = false;
                break;
            }
        }

        if(isNull) {
            QLog.e("TAG","空内容");
            int pageEnd = page.getPageEnd();
            if(currentPage != null){
                currentPage.setPageEnd(pageEnd);
            }
            page = getPageNextContentBean(pageEnd);
        }

        return page;
    }

    /**
     * Core forward layout. It reads paragraphs from start, wraps each one to pageWidth with
     * breakText, and adds a blank entry plus paragraphSpace after each paragraph's last line while
     * there is room. It stops when the next line would not fit, and then moves the end offset back
     * by the bytes of any text that did not fit, so the next page begins with that text.
     */
    private PageBean getPageNextContentBean(int start) {
        QLog.e("TAG","文件长度"+fileLength);
        QLog.e("TAG","当前位置"+start);
        PageBean pageBean = new PageBean();
        pageBean.setPageStart(start);
        int paragraphPosBegin = start;
        String paragraph = "";
        int textHeight = fontSize + lineSpace, len;
        // textHeight starts at one line's height, and a new paragraph is read only while more than
        // one font height is left.
        while(pageHeight - textHeight > fontSize) {
            if(paragraphPosBegin < fileLength) {
                byte[] paragraphBuf = readParagraphForward(paragraphPosBegin);
                paragraphPosBegin += paragraphBuf.length;
                try {
                    QLog.e("asdfdf", getEncoding());
                    if(book == null || book.getEncoding() == null || "".equals(getEncoding())) {
                        paragraph = new String(paragraphBuf, "utf-8");
                    } else {
                        paragraph = new String(paragraphBuf, getEncoding());
                    }
                    if(CheckUtils.checkArticle(paragraph)){
                        // A heading paragraph that is not the first on the page is pushed back and
                        // the page is marked as the end of its article, so the heading opens the
                        // next page. A page that starts on a heading keeps it, so layout always
                        // moves forward.
                        if(start != paragraphPosBegin - paragraphBuf.length){
                            paragraphPosBegin -= paragraphBuf.length;
                            pageBean.isArticleLast = true;
                            break;
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Carriage returns and line feeds become spaces, so each one takes one character
                // of width in breakText and still encodes to one byte in UTF-8.
                paragraph = paragraph.replaceAll("[\r\n]"," ");
                while(paragraph.length() > 0) {
                    len = mPaint.breakText(paragraph, true, pageWidth, null);

                    String lineText = paragraph.substring(0, len);
                    pageBean.getContent().add(lineText);
                    textHeight += fontSize + lineSpace;
                    // The empty entry marks the end of a paragraph; drawPage turns it into
                    // paragraphSpace instead of a text line.
                    if(lineText.length() == paragraph.length() && pageHeight - textHeight > fontSize) {
                        pageBean.getContent().add("");
                        textHeight += paragraphSpace;
                    }
                    paragraph = paragraph.substring(len);
                    if(textHeight + fontSize > pageHeight) {
                        break;
                    }
                }
                if(paragraph.length() > 0) {
                    try {
                        // Example: if the last 40 ASCII characters of a paragraph do not fit, the
                        // offset moves back 40 bytes and the next page starts on them.
                        paragraphPosBegin -= (paragraph.getBytes(getLayoutEncoding())).length;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                break;
            }
        }
        // Reaching the last byte also marks the page as the end of an article.
        if(paragraphPosBegin == fileLength){
            pageBean.isArticleLast = true;
        }
        pageBean.setPageEnd(paragraphPosBegin);
        try {
            randomFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pageBean;
    }

    /**
     * 获取上一页内容
     */
    private PageBean getPageUpContent(int currentPos) {
        PageBean bean = new PageBean();
        bean.setPageEnd(currentPos);
        List<String> contentList = new ArrayList<>();
        int paragraphPosEnd = currentPos;
        byte[] paragraphBuf = null;
        String paragraph = "";
        int textHeight = fontSize + lineSpace, len;

        boolean end =false;
        while(pageHeight - textHeight > fontSize && paragraphPosEnd > 0 && !end) {
            paragraphBuf = readParagraphBack(paragraphPosEnd);
            paragraphPosEnd -= paragraphBuf.length;
            try {
                paragraph = new String(paragraphBuf, getLayoutEncoding());
                if(CheckUtils.checkArticle(paragraph)){
                    end = true;
                }
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            paragraph = paragraph.replaceAll("[\r\n]"," ");
            String fullParagraph = paragraph;
            while(paragraph.length() > 0) {
                len = mPaint.breakText(paragraph, true, pageWidth, null);
                String lineText = paragraph.substring(0, len);
                contentList.add(lineText);
                textHeight += fontSize + lineSpace;
                if(lineText.length() == paragraph.length() && pageHeight - textHeight > fontSize) {
                    contentList.add("");
                    textHeight += paragraphSpace;
                }
                paragraph = paragraph.substring(len);
                if(textHeight + fontSize > pageHeight) {
                    break;
                }
            }
            if(paragraph.length() > 0) {
                try {
                    // When only part of a paragraph fits, the start moves forward by the bytes of
                    // the first k characters, where k is the count that did not fit. For example,
                    // with a 100-character ASCII paragraph of which 60 fit, the start moves 40
                    // bytes forward, so the page keeps the last 60 characters.
                    paragraphPosEnd += (fullParagraph.substring(0, paragraph.length()).getBytes(getLayoutEncoding())).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        bean.setContent(contentList);
        bean.setPageStart(paragraphPosEnd);
        return bean;
    }

    /**
     * 读取下一页
     */
    public boolean nextPage() {
        mLastPageTime = System.currentTimeMillis();
        boolean hasNext = false;
        if(currentPage.getPageEnd() < fileLength ) {
            hasNext = true;
        }

        if(hasNext) {
            cancelPage = currentPage;
            drawPage(mView.getCurPage(), currentPage, false);

            prePage = currentPage;
            currentPage = getPageNextContent(prePage.getPageEnd());
            if(mPageChangedListener != null) {
                mStartTime = 0;
                mPageChangedListener.onPageChanged(currentPage.getPageStart());
            }
            drawPage(mView.getNextPage(), currentPage, true);
        }
        return hasNext;
    }

    /**
     * 读取上一页
     */
    public boolean prePage() {
        boolean hasPre = false;
        if(currentPage.getPageStart() > 0) {
            hasPre = true;
        }
        if(hasPre) {
            cancelPage = currentPage;
            drawPage(mView.getCurPage(), currentPage, false);

            currentPage = getPageUpContent(currentPage.getPageStart());
            // The end is set to the start before the forward layout because getPageNextContent may
            // reset currentPage's end when it meets a blank page.
            currentPage.setPageEnd(currentPage.getPageStart());
            currentPage = getPageNextContent(currentPage.getPageEnd());
            if(mPageChangedListener != null) {
                mStartTime = 0;
                mPageChangedListener.onPageChanged(currentPage.getPageStart());
            }
            drawPage(mView.getNextPage(), currentPage, true);
        }
        return hasPre;
    }

    /**
     * Restores the page saved by the last turn without redrawing or notifying; before any turn
     * this sets null.
     */
    public void cancelPage() {
        currentPage = cancelPage;
    }

    /**
     * Draws the same page into both bitmaps so that neither one holds a stale page.
     */
    private void drawCurrent() {
        drawPage(mView.getCurPage(), currentPage, false);
        drawPage(mView.getNextPage(), currentPage, true);
    }

    /**
     * 把图片画入pageBitmap
     */
    private void drawPage(PageBitmap page, PageBean pageBean, boolean isNext) {
        Canvas canvas = new Canvas(page.bitmap);
        page.content = pageBean.getContent();
        canvas.drawColor(pageBgColor);
        if(pageBean.getContent().size() > 0) {
            for(int i = pageBean.getContent().size() - 1; i >= 0; i--) {
                if(pageBean.getContent().get(i).trim().length() > 0) {
                    break;
                } else {
                    pageBean.getContent().remove(i);
                }
            }

            // Starting one lineSpace above the margin makes the first baseline land at marginTop +
            // padding + fontSize.
            int y = marginTop + padding - lineSpace;
            for(String strLine : pageBean.getContent()) {
                if(strLine.trim().length() > 0) {
                    y += lineSpace + fontSize;
                    canvas.drawText(strLine, padding, y, mPaint);
                } else {
                    y += paragraphSpace;
                }
            }
            // Moves y one more line down, so that it marks the bottom of the text block for the ad
            // check and for startY.
            y += fontSize + lineSpace;

            int yPosition = screenHeight - marginBottom;
            Paint.FontMetrics fontMetrics = progressPaint.getFontMetrics();
            // 文字绘制到整个区域的中间,- fontMetrics.ascent -fontMetrics.descent是计算文字的高度,再除以2,则为文字居中的中间距
            float distance = ((progressTextSize - (fontMetrics.descent - fontMetrics.ascent)) / 2) - fontMetrics.ascent;
            // The compound assignment truncates to int: with a bottom of 1890 and distance 25.5,
            // this gives 1885.
            yPosition -= (progressTextSize - distance);
            if (mReadMode != 1) {
                drawaBattery(canvas, screenHeight - marginBottom, yPosition);
                if (!AccountInfoManager.getInstance().isVip() && CacheHelper.getShowAd()){
                    drawaTip(canvas,yPosition);
                }
                drawaProgress(canvas, pageBean, yPosition);
            }
            // True only if the view has an ad layout, the page ends an article, and the space left
            // below the text, padding, footer and bottom margin is taller than the ad.
            page.isShowGuangGao = mView.layoutAdvertising != null && pageBean.isArticleLast && (mView.getPageHeight() - y - padding - progressTextSize - marginBottom > mView.layoutAdvertising.getGuangGaoHeight());
            page.startY = y;


            // Only the next bitmap updates the ad latch, and only after a turn has set cancelPage.
            if (isNext && mView.layoutAdvertising != null && cancelPage != null){
                if (!cancelPage.isArticleLast && !currentPage.isArticleLast){
                    needChange = true;
                } else if (needChange){
                    needChange = false;
                    mView.changeAD();
                }
            }

            mView.invalidate();
        }
    }

    /**
     * 绘制电池
     */
    private void drawaBattery(Canvas canvas, int bottom, int yPosition) {
        // 电池
        Intent batteryInfoIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryInfoIntent.getIntExtra("level", -1);
        int scale = batteryInfoIntent.getIntExtra("scale", -1);
        float batteryPct = level / (float) scale;

        rect1.set(padding, bottom - progressTextSize, padding + batteryWidth, bottom);

        rect2.set(rect1.left + batteryBorderSize, rect1.top + batteryBorderSize,
                rect1.right - batteryBorderSize, rect1.bottom -batteryBorderSize);
        canvas.save();
        // Clipping out the inner rectangle makes the filled rectangle show only as a border ring.
        canvas.clipRect(rect2, Region.Op.DIFFERENCE);
        canvas.drawRect(rect1, progressPaint);
        canvas.restore();

        rect2.left += batteryBorderSize;
        rect2.right -= batteryBorderSize;
        // The fill width scales with the charge: for a 60 px battery with a 3 px border, the inner
        // box runs from 6 to 54, so 50% charge fills from 6 to 30.
        rect2.right = rect2.left + rect2.width() * ((float) batteryPct);
        rect2.top += batteryBorderSize;
        rect2.bottom -= batteryBorderSize;
        canvas.drawRect(rect2, progressPaint);

        // A small nub on the right edge, inset by a quarter of the footer height at the top and
        // bottom.
        rect2.left = rect1.right;
        rect2.top = rect1.top + batteryBorderSize + progressTextSize/4;
        rect2.right = rect1.right + batteryBorderSize;
        rect2.bottom = rect1.bottom -batteryBorderSize- progressTextSize/4;
        canvas.drawRect(rect2, progressPaint);
        canvas.drawText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis())),
                rect2.right+10,yPosition,progressPaint);
    }

    /**
     * 开通会员提示
     */
    private void drawaTip(Canvas canvas,int y){
        int len = "开通VIP会员，去除全站广告".length();
        float[] widths = new float[len];
        progressPaint.getTextWidths("开通VIP会员，去除全站广告", widths);
        float textlength = 0;
        for (int i = 0; i < len; i++) {
            textlength += widths[i];
        }
        canvas.drawText("开通VIP会员，去除全站广告",(screenWidth - padding - textlength)/2,y,progressPaint);


    }

    /**
     * 进度显示
     */
    private void drawaProgress(Canvas canvas, PageBean pageBean, int y) {
        // The percentage is based on the page start, so the first page always shows 0.00%. For
        // example, start 250000 in a 1,000,000-byte file gives 25.00%, drawn flush with the right
        // padding.
        float cp = (float) pageBean.getPageStart() / fileLength * 100.0F;
        String progress = new DecimalFormat("#0.00").format(cp) + "%";
        int progressStrLen = progress.length();
        float[] widths = new float[progressStrLen];
        progressPaint.getTextWidths(progress, widths);
        float strLen = 0;
        for (int i = 0; i < progressStrLen; i++) {
            strLen += widths[i];
        }
        canvas.drawText(progress, screenWidth - padding - strLen, y, progressPaint);
    }

    public PageBean getCurrentPage() {
        return currentPage;
    }

    public List<String> getCurrContent() {
        return currentPage.getContent();
    }

    /**
     * Replaces the current page without any layout or redraw.
     */
    public void setCurrentPage(PageBean bean) {
        currentPage = bean;
    }

    @Override
    public void setArtice(boolean isArtice, PageArtice pageArtice) {
    }

    /**
     * The listener receives the byte offset at which the new page starts.
     */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.mPageChangedListener = listener;
    }

    /**
     * Applies from the next drawPage call; pages already drawn keep their footer.
     */
    public void setReadMode(int readMode) {
        this.mReadMode = readMode;
    }

    public interface OnPageChangedListener {
        void onPageChanged(int pos);
    }
}
