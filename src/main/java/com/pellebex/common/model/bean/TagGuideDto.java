/*
 * Answer of the add-tag call, which AddTagPresenter reads through getTags; TagsBean declares no
 * fields.
 */
package com.pellebex.common.model.bean;

import java.util.List;

/**
 * 添加标签的结果：添加后的标签
 */
public class TagGuideDto {
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
    }
}
