/*
 * Base class for list items that pick their own row layout through an integer type. The
 * no-argument constructor leaves the type at 0.
 */
package com.cybetix.mvp.base.adapter.base;

/**
 * 多类型列表的一项：multipleType 即 BaseMultipleAdapter 中的 viewType
 */
public class MultipleDto {

    private int multipleType;

    public MultipleDto() {
    }

    public MultipleDto(int multipleType) {
        this.multipleType = multipleType;
    }

    public int getMultipleType() {
        return multipleType;
    }

    public void setMultipleType(int multipleType) {
        this.multipleType = multipleType;
    }
}
