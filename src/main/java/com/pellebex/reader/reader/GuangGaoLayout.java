/*
 * Positions an ad child (either a NativeExpressADView or an ADLayout) over the reader while pages
 * turn. As a PageMoveListener, it records the drag's end x and direction in pageXMoving and the
 * finish or cancel in moveFinish; both call requestLayout. onLayout then sends each ad child to
 * drawMore during a drag or to drawFinish afterwards. Both read the current and next PageBitmap
 * from the PageView to decide which page carries the ad. setGuanggaoSize must run before any
 * layout with ad children, because it supplies the PageView and the margin.
 */
package com.pellebex.reader.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybetix.moduleutils.utils.UiUtils;
import com.pellebex.reader.bean.PageBitmap;
import com.qq.e.ads.nativ.NativeExpressADView;

public class GuangGaoLayout extends LinearLayout implements PageMoveListener {

    /**
     * This is the x of the moving page edge, taken from the latest pageXMoving.
     */
    private int xEnd;
    private boolean isNext;
    /**
     * It is true from moveFinish until the next pageXMoving, and it selects drawFinish over
     * drawMore.
     */
    private boolean isfinish;
    private boolean isCancel;
    /**
     * This is a 20dp inset applied on both sides of the ad.
     */
    private int margin;
    private RelativeLayout mADLayout;
    private int guanggaoWidth, guanggaoHeight;

    public void setGuanggaoSize(int width, PageView pageView) {
        margin = UiUtils.dip2px(20);
        guanggaoWidth = width;
        // The height is half the width: a width of 600 gives a height of 300.
        guanggaoHeight = (int) (width * 0.5);
        pageview = pageView;
    }

    public void setGuanggaoSize(int width, int height, PageView pageView) {
        margin = UiUtils.dip2px(20);
        guanggaoWidth = width;
        guanggaoHeight = height;
        pageview = pageView;
    }

    public int getGuangGaoWidth() {
        // Both margins are subtracted, so a width of 1080 with a 60px margin gives 960.
        return guanggaoWidth - margin * 2;
    }

    public int getGuangGaoHeight() {
        return guanggaoHeight;
    }

    public GuangGaoLayout(Context context) {
        super(context);
    }

    public GuangGaoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void pageXMoving(int xEnd, boolean isNext) {
        this.xEnd = xEnd;
        this.isNext = isNext;
        // A new drag clears the finish state, so onLayout returns to drawMore.
        isfinish = false;
        isCancel = false;
        requestLayout();
    }

    @Override
    public void pageYMoving(int xEnd, boolean isNext) {
    }

    @Override
    public void moveFinish(boolean cancel) {
        isfinish = true;
        isCancel = cancel;

        requestLayout();
    }

    /**
     * This is set only by setGuanggaoSize, and onLayout dereferences it for every ad child.
     */
    private PageView pageview;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0)
            return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NativeExpressADView) {
                if (isfinish) {
                    drawFinish((NativeExpressADView) child);
                } else {
                    drawMore((NativeExpressADView) child);
                }
            } else if (child instanceof ADLayout) {
                if (isfinish) {
                    drawFinish((ADLayout) child);
                } else {
                    drawMore((ADLayout) child);
                }
            }
        }
    }

    public void drawMore(NativeExpressADView child) {
        PageBitmap next = pageview.getNextPage();
        PageBitmap cur = pageview.getCurPage();
        // On a forward turn, the current page's ad moves with topPageMove and the next page's ad
        // with underPageMove; a backward turn swaps the two. If both pages show an ad, the current
        // page wins.
        if (isNext) {
            if (cur.isShowGuangGao) {
                topPageMove(child, cur);
            } else if (next.isShowGuangGao) {
                underPageMove(child, next);
            }
        } else {
            if (cur.isShowGuangGao) {
                underPageMove(child, cur);
            } else if (next.isShowGuangGao) {
                topPageMove(child, next);
            }
        }
    }
    /**
     * This is the same choice as the NativeExpressADView overload, and the two must be kept in
     * step.
     */
    public void drawMore(ADLayout child) {
        PageBitmap next = pageview.getNextPage();
        PageBitmap cur = pageview.getCurPage();
        if (isNext) {
            if (cur.isShowGuangGao) {
                topPageMove(child, cur);
            } else if (next.isShowGuangGao) {
                underPageMove(child, next);
            }
        } else {
            if (cur.isShowGuangGao) {
                underPageMove(child, cur);
            } else if (next.isShowGuangGao) {
                topPageMove(child, next);
            }
        }
    }

    private void topPageMove(View child, PageBitmap cur) {
        int windowWidth = pageview.getPageWidth();
        int windowHeight = pageview.getPageHeight();
        // The first layout argument is the left edge: margin minus the gap between xEnd and the
        // page's right edge, floored at 0. For example, with width 1080, margin 60 and xEnd 1050,
        // the left edge is 30; with xEnd 900, it clamps to 0.
        int cur_right = Math.max(margin - (windowWidth - xEnd), 0);
        int cur_left = windowWidth - margin;
        int mad_top = cur.startY;
        int mad_down = windowHeight;
        child.layout(cur_right, mad_top, cur_left, mad_down);
        // Once the left edge is clamped, the content scrolls instead. With guanggaoWidth 1080,
        // xEnd 900 and margin 60, it scrolls by 120. When guanggaoWidth equals the page width,
        // this puts the content exactly where the unclamped edge would be.
        if(cur_right == 0){
            child.scrollTo(guanggaoWidth - xEnd - margin, 0);
        }
        child.invalidate();
    }

    private void underPageMove(View child, PageBitmap next) {
        int windowWidth = pageview.getPageWidth();
        int windowHeight = pageview.getPageHeight();
        // The left edge moves to xEnd + margin while the content scrolls by xEnd. This keeps the
        // ad's content fixed at x = margin on screen and only cuts away its left part as xEnd
        // grows.
        int next_right = xEnd + margin;
        int next_left = windowWidth - margin;
        int mad_top = next.startY;
        int mad_down = windowHeight;
        child.layout(next_right, mad_top, next_left, mad_down);
        child.scrollTo(xEnd, 0);
        child.invalidate();
    }

    public void drawFinish(NativeExpressADView child) {
        int windowWidth = pageview.getPageWidth();
        int windowHeight = pageview.getPageHeight();
        PageBitmap next = pageview.getNextPage();
        PageBitmap cur = pageview.getCurPage();
        // If neither page shows an ad, the child is collapsed to zero size and returns early,
        // leaving its scroll offset unchanged.
        if (!next.isShowGuangGao && !cur.isShowGuangGao) {
            child.layout(0, 0, 0, 0);
            return;
        }
        // A cancelled turn leaves the current page in place, so the ad goes on the current page; a
        // completed turn puts it on the next page. Either way it is inset by margin and spans from
        // the page's startY to the page's height.
        if (isCancel) {
            if (cur.isShowGuangGao) {
                child.layout(margin, cur.startY, windowWidth - margin, windowHeight);
            } else {
                child.layout(0, 0, 0, 0);
            }
        } else {
            if (next.isShowGuangGao) {
                child.layout(margin, next.startY, windowWidth - margin, windowHeight);
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
        // This clears the scroll offset left over from topPageMove or underPageMove.
        child.scrollTo(0, 0);
        child.invalidate();
    }

    /**
     * This is the same placement as the NativeExpressADView overload, applied to ADLayout
     * children.
     */
    public void drawFinish(ADLayout child) {
        int windowWidth = pageview.getPageWidth();
        int windowHeight = pageview.getPageHeight();
        PageBitmap next = pageview.getNextPage();
        PageBitmap cur = pageview.getCurPage();
        if (!next.isShowGuangGao && !cur.isShowGuangGao) {
            child.layout(0, 0, 0, 0);
            return;
        }
        if (isCancel) {
            if (cur.isShowGuangGao) {
                child.layout(margin, cur.startY, windowWidth - margin, windowHeight);
            } else {
                child.layout(0, 0, 0, 0);
            }
        } else {
            if (next.isShowGuangGao) {
                child.layout(margin, next.startY, windowWidth - margin, windowHeight);
            } else {
                child.layout(0, 0, 0, 0);
            }
        }
        child.scrollTo(0, 0);
        child.invalidate();
    }
}
