package com.pellebex.common.adapter;

/**
 * 分页列表的翻页信息
 */
public class MultiplePageAdapter {

    /**
     * 一页的分页信息（PageDto）
     */
    public interface IPage {
        int getPage();

        int getPageSize();

        int getTotalPage();

        int getTotalSize();
    }
}
