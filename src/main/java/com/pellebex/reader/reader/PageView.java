package com.pellebex.reader.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.qmreader.utils.ReaderUtil;
import com.pellebex.reader.bean.PageBitmap;

import java.text.DecimalFormat;

/**
 * Shows the pages a page creator draws into two bitmaps and turns them on touch.
 * <p>
 * The creator draws the page being left into getCurPage() and the page turned to into
 * getNextPage(), so between turns the view shows the next bitmap (the current one after a cancelled
 * turn). A tap on the first third of the page turns back, on the last third forward, in the middle
 * it calls center(); a drag turns with the finger and is cancelled when the finger goes back.
 * Read mode 2 turns sideways, read mode 1 up and down (the view then draws the reading percent
 * itself, as the creators leave it out). Auto read uncovers the next page line by line at the
 * chosen speed (1..10, kept in CacheHelper's read speed) and turns on by itself.
 */
public class PageView extends View {

    public static final int MODE_UP_DOWN = 1;
    public static final int MODE_LEFT_RIGHT = 2;
    private static final int MIN_SPEED = 1;
    private static final int MAX_SPEED = 10;
    private static final int AUTO_TICK = 50;
    /** Time for one page at speed 1; each step up takes a tenth of it off. */
    private static final int AUTO_PAGE_TIME = 33000;

    /** The ad over the pages, told about every turn; may stay null. */
    public GuangGaoLayout layoutAdvertising;

    private PageBitmap mCurPage;
    private PageBitmap mNextPage;
    private int mPageWidth;
    private int mPageHeight;
    private TouchListener mTouchListener;
    private boolean mTouchEnable;
    private int mReadMode = MODE_LEFT_RIGHT;
    private double mPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    /** After a cancelled turn the page left in the current bitmap is shown. */
    private boolean mShowCur;
    private float mDownX, mDownY;
    private boolean mMoving;
    private boolean mTurning;
    private boolean mIsNext;
    private float mOffset;

    private boolean mAutoRead;
    private boolean mAutoTurning;
    private float mAutoOffset;
    private int mSpeed = MIN_SPEED;

    private final Runnable mAutoTick = new Runnable() {
        @Override
        public void run() {
            autoStep();
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(ReaderUtil.getPXWithDP(10));
    }

    /**
     * Makes the two page bitmaps for a page of the given size; the creator calls it again when
     * the orientation changes.
     */
    public void initPage(int width, int height) {
        mPageWidth = width;
        mPageHeight = height;
        mCurPage = newPage(width, height);
        mNextPage = newPage(width, height);
        mShowCur = false;
        invalidate();
    }

    private static PageBitmap newPage(int width, int height) {
        PageBitmap page = new PageBitmap();
        page.bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        page.bitmap.eraseColor(Color.WHITE);
        return page;
    }

    public PageBitmap getCurPage() {
        return mCurPage;
    }

    public PageBitmap getNextPage() {
        return mNextPage;
    }

    public int getPageWidth() {
        return mPageWidth;
    }

    public int getPageHeight() {
        return mPageHeight;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setTouchEnable(boolean touchEnable) {
        mTouchEnable = touchEnable;
    }

    public void setReadMode(int readMode) {
        mReadMode = readMode;
        invalidate();
    }

    /** The reading position in percent (0..100), drawn in up-and-down mode. */
    public void setPercent(double percent) {
        mPercent = percent;
        invalidate();
    }

    /** The background (day colour or night) changed: the creator has redrawn the pages. */
    public void changeBg() {
        invalidate();
    }

    /** A page that shows the ad was reached: the host puts the next ad in place. */
    public void changeAD() {
        if (mTouchListener != null) {
            mTouchListener.changeAD();
        }
    }

    // ---------------- auto read ----------------

    public void initAutoRead() {
        stopTicking();
        mAutoRead = true;
        mAutoTurning = false;
        setSpeed(CacheHelper.getReadSpeed());
    }

    /** Starts or resumes auto read after initAutoRead(); nothing happens once it was stopped. */
    public void startAutoRead() {
        if (!mAutoRead) {
            return;
        }
        stopTicking();
        if (!mAutoTurning && !beginAutoTurn()) {
            return;
        }
        postDelayed(mAutoTick, AUTO_TICK);
    }

    public void stopAutoRead() {
        stopTicking();
        mAutoRead = false;
        if (mAutoTurning) {
            mAutoTurning = false;
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
            mShowCur = true;
        }
        invalidate();
    }

    public boolean isAutoRead() {
        return mAutoRead;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        mSpeed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        CacheHelper.setReadSpeed(mSpeed);
    }

    private boolean beginAutoTurn() {
        Boolean turned = mTouchListener == null ? null : mTouchListener.nextPage();
        if (turned == null || !turned) {
            stopAutoRead();
            return false;
        }
        mAutoTurning = true;
        mAutoOffset = 0;
        invalidate();
        return true;
    }

    private void autoStep() {
        if (!mAutoRead || !mAutoTurning) {
            return;
        }
        long pageTime = (long) AUTO_PAGE_TIME * (MAX_SPEED + 1 - mSpeed) / MAX_SPEED;
        mAutoOffset += (float) mPageHeight * AUTO_TICK / pageTime;
        if (mAutoOffset >= mPageHeight) {
            mAutoTurning = false;
            mShowCur = false;
            if (layoutAdvertising != null) {
                layoutAdvertising.moveFinish(false);
            }
            if (!beginAutoTurn()) {
                return;
            }
        }
        invalidate();
        postDelayed(mAutoTick, AUTO_TICK);
    }

    private void stopTicking() {
        removeCallbacks(mAutoTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTicking();
        super.onDetachedFromWindow();
    }

    // ---------------- touch ----------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnable || mTouchListener == null || mCurPage == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mMoving = false;
                mTurning = false;
                if (mAutoRead) {
                    // any touch pauses auto read; the host resumes it (startAutoRead)
                    stopTicking();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mAutoRead) {
                    break;
                }
                float distance = mReadMode == MODE_UP_DOWN ? y - mDownY : x - mDownX;
                if (!mMoving && Math.abs(distance) > mTouchSlop) {
                    mMoving = true;
                    mIsNext = distance < 0;
                    Boolean turned = mIsNext ? mTouchListener.nextPage() : mTouchListener.prePage();
                    mTurning = turned != null && turned;
                }
                if (mMoving && mTurning) {
                    int size = mReadMode == MODE_UP_DOWN ? mPageHeight : mPageWidth;
                    mOffset = mIsNext ? Math.max(-size, Math.min(0, distance)) : Math.max(0, Math.min(size, distance));
                    int edge = (int) (mIsNext ? size + mOffset : mOffset);
                    if (layoutAdvertising != null) {
                        if (mReadMode == MODE_UP_DOWN) {
                            layoutAdvertising.pageYMoving(edge, mIsNext);
                        } else {
                            layoutAdvertising.pageXMoving(edge, mIsNext);
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mAutoRead) {
                    mTouchListener.center();
                } else if (!mMoving) {
                    tap(x, y);
                } else if (mTurning) {
                    float moved = mReadMode == MODE_UP_DOWN ? y - mDownY : x - mDownX;
                    finishTurn(mIsNext ? moved > -mTouchSlop : moved < mTouchSlop);
                }
                mMoving = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mMoving && mTurning) {
                    finishTurn(true);
                }
                mMoving = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        float position = mReadMode == MODE_UP_DOWN ? y / Math.max(getHeight(), 1) : x / Math.max(getWidth(), 1);
        Boolean turned;
        if (position < 1 / 3f) {
            turned = mTouchListener.prePage();
        } else if (position > 2 / 3f) {
            turned = mTouchListener.nextPage();
        } else {
            mTouchListener.center();
            return;
        }
        if (turned != null && turned) {
            finishTurn(false);
        }
    }

    private void finishTurn(boolean cancel) {
        mTurning = false;
        if (cancel) {
            mTouchListener.cancel();
        }
        mShowCur = cancel;
        if (layoutAdvertising != null) {
            layoutAdvertising.moveFinish(cancel);
        }
        invalidate();
    }

    // ---------------- drawing ----------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurPage == null) {
            return;
        }
        boolean vertical = mReadMode == MODE_UP_DOWN;
        if (mMoving && mTurning) {
            float dx = vertical ? 0 : mOffset;
            float dy = vertical ? mOffset : 0;
            if (mIsNext) {
                // the page being left slides off over the page turned to
                canvas.drawBitmap(mNextPage.bitmap, 0, 0, null);
                canvas.drawBitmap(mCurPage.bitmap, dx, dy, null);
            } else {
                // the page turned to slides in over the page being left
                canvas.drawBitmap(mCurPage.bitmap, 0, 0, null);
                canvas.drawBitmap(mNextPage.bitmap, vertical ? 0 : dx - mPageWidth, vertical ? dy - mPageHeight : 0, null);
            }
        } else if (mAutoTurning) {
            // the next page is uncovered from the top down to a line
            int line = (int) mAutoOffset;
            canvas.drawBitmap(mCurPage.bitmap, 0, 0, null);
            canvas.save();
            canvas.clipRect(0, 0, mPageWidth, line);
            canvas.drawBitmap(mNextPage.bitmap, 0, 0, null);
            canvas.restore();
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(0, line, mPageWidth, line, mPaint);
        } else {
            canvas.drawBitmap((mShowCur ? mCurPage : mNextPage).bitmap, 0, 0, null);
        }
        if (vertical) {
            String percent = new DecimalFormat("#0.00").format(mPercent) + "%";
            mPaint.setColor(Color.GRAY);
            float textWidth = mPaint.measureText(percent);
            canvas.drawText(percent, getWidth() - textWidth - ReaderUtil.getPXWithDP(15), getHeight() - ReaderUtil.getPXWithDP(10), mPaint);
        }
    }

    /**
     * The host's side of the page: turns are asked for with prePage()/nextPage() (false = no
     * page), cancel() takes a turn back, center() is the middle tap, changeAD() puts an ad in.
     */
    public interface TouchListener {
        void center();

        Boolean prePage();

        Boolean nextPage();

        void changeAD();

        void cancel();
    }
}
