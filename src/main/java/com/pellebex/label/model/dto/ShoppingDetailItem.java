package com.pellebex.label.model.dto;

import com.cybetix.mvp.base.adapter.base.MultipleDto;

/**
 * One row of the shopping detail list: its type (1 header, 2 comment count, 3 comment) is the
 * adapter's view type, data the row's content.
 */
public class ShoppingDetailItem extends MultipleDto {

    private Object data;

    public ShoppingDetailItem(int type, Object data) {
        super(type);
        this.data = data;
    }

    public int getType() {
        return getMultipleType();
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
