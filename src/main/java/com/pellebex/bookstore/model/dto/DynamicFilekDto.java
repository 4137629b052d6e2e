/*
 * Names the file-feed item type. DataBean adds nothing to SearchFileDto, so file search and the
 * feed share one item shape.
 */
package com.pellebex.bookstore.model.dto;

import com.pellebex.community.model.dto.SearchFileDto;

/**
 * 文件动态：每一项是一个用户上传的文件，与文件搜索的结果是同一种数据（SearchFileDto）
 */
public class DynamicFilekDto {

    /**
     * Exists only to give the shared type a name in this package.
     */
    public static class DataBean extends SearchFileDto {
    }
}
