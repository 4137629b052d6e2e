package com.pellebex.common.adapter;

/**
 * The paging contract of the paged lists: a page answer (IPage) and the pager row's callbacks
 * (OnPageListener, each with the page number asked for).
 */
public final class MultiplePageAdapter {
    private MultiplePageAdapter() {
    }

    public interface IPage {
        int getPage();

        int getPageSize();

        int getTotalPage();

        int getTotalSize();
    }

    public interface OnPageListener {
        void onPre(int page);

        void onNext(int page);

        void onPage(int page);
    }
}
