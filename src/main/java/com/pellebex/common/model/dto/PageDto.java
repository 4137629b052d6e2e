/*
 * Holds server paging metadata as raw strings and parses them to ints on each read, exposing them
 * through the MultiplePageAdapter.IPage accessors. getTotalPage derives the page count from total
 * and pagesize and caches it.
 */
package com.pellebex.common.model.dto;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.utils.CheckUtils;

public class PageDto extends MultipleDto implements MultiplePageAdapter.IPage {
    private String total;
    private String pagesize;
    private String page;

    /**
     * -1 marks the count as not yet computed; getTotalPage fills it once, so later setTotal or
     * setPagesize calls do not change the cached count.
     */
    private int totalPage = -1;



    public PageDto() {
    }

    public PageDto(String pagesize, String page) {
        this.total = total;
        this.pagesize = pagesize;
        this.page = page;
    }

    public PageDto(String total, String pagesize, String page) {
        this.total = total;
        this.pagesize = pagesize;
        this.page = page;
    }

    public int getTotal() {
        return CheckUtils.parseInt(total);
    }

    public PageDto setTotal(String total) {
        this.total = total;
        return this;
    }

    public int getPagesize() {
        return CheckUtils.parseInt(pagesize);
    }

    public PageDto setPagesize(String pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    @Override
    public int getTotalPage() {
        // Ceiling division: total 25 and pagesize 10 give 25/10 = 2, plus one for the remainder 5,
        // so 3 pages; total 20 gives exactly 2.
        if (totalPage < 0) {
            if (getPagesize() != 0) {
                totalPage = getTotal() / getPagesize();
                totalPage = getTotal() % getPagesize() == 0 ? totalPage : totalPage + 1;
            } else {
                totalPage = 0;
            }
        }
        return totalPage;
    }

    @Override
    public int getPageSize() {
        // The IPage accessors getPageSize and getTotalSize parse with NumberUtils, while
        // getPagesize, getTotal and getPage parse with CheckUtils.
        return NumberUtils.toInt(pagesize);
    }

    @Override
    public int getPage() {
        return CheckUtils.parseInt(page);
    }

    @Override
    public int getTotalSize() {
        return NumberUtils.toInt(total);
    }

    public PageDto setPage(String page) {
        this.page = page;
        return this;
    }

    @Override
    public String toString() {
        return "PageDto{" +
                "total='" + total + '\'' +
                ", pagesize='" + pagesize + '\'' +
                ", page='" + page + '\'' +
                '}';
    }

}
