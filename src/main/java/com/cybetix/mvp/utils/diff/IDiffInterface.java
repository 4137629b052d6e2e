package com.cybetix.mvp.utils.diff;

/**
 * 列表项的比较依据：SingleDiffAdapter 替换数据时，id 相同视为同一项，content 相同视为内容未变
 */
public interface IDiffInterface {
    String getDiffItemId();

    String getDiffContent();
}
