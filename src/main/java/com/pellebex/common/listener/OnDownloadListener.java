/*
 * Callback from a list item's download button, passing that item's object.
 */
package com.pellebex.common.listener;

/**
 * 列表项上的下载按钮
 */
public interface OnDownloadListener<T> {
    void onDownload(T object);
}
