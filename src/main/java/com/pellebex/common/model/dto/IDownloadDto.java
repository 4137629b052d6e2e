/*
 * Bound of prepareDownloadSuccess's type parameter, so the view gets the concrete item back.
 */
package com.pellebex.common.model.dto;

/**
 * 可下载的附件：附件 id、文件名和相对下载路径
 */
public interface IDownloadDto {
    String getAid();

    String getName();

    String getDownloadUrl();
}
