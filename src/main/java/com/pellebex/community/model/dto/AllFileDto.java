package com.pellebex.community.model.dto;

import com.pellebex.common.model.dto.PageDto;

import java.util.List;

/**
 * One page of shared files (api/attach/list/): the rows and the page info.
 */
public class AllFileDto {

    private List<DataBean> data;
    private PageDto page;

    public List<DataBean> getData() {
        return data;
    }

    public PageDto getPage() {
        return page;
    }

    /**
     * A shared file row; it carries the same keys as a file search result.
     */
    public static class DataBean extends SearchFileDto {
    }
}
