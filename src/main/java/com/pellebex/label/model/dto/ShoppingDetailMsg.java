/*
 * Turns the parsed "data" payload of a shopping detail response into one flat list of typed rows
 * for display. parase builds the list from data, and getList and isEmpty then read it. Until
 * parase runs with data, or setList is called, the list stays null and isEmpty returns true.
 */
package com.pellebex.label.model.dto;

import android.volley.msg.ListMsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailMsg extends ListMsg<ShoppingDetailItem> {

    @Expose
    @SerializedName("data")
    private ShoppingDetailData data;
    /**
     * Derived rows, not part of the serialized "data" field; null until parase sees non-null data
     * or setList is called.
     */
    private List<ShoppingDetailItem> list;

    @Override
    public void parase() {
        super.parase();
        // With no data the list is left as it was, so a fresh message keeps a null list. Each run
        // with data builds a new list rather than appending to the old one.
        if (data != null) {
            list = new ArrayList<>();
            ShoppingDetailHeaderItem headerItem = new ShoppingDetailHeaderItem();
            headerItem.setKeys(data.getKeys());
            headerItem.setProduct(data.getProduct());
            // item types: 1 = header, 2 = comment count, 3 = comment
            list.add(new ShoppingDetailItem(1, headerItem));

            List<Comment> commentList = data.getCommentList();
            // The count row is always added, and a null comment list counts as 0. Example: three
            // comments give five rows: the header, a count of 3, then three comment rows.
            list.add(new ShoppingDetailItem(2, Integer.valueOf(commentList == null ? 0 : commentList.size())));
            if (commentList != null && !commentList.isEmpty()) {
                for (Comment comment : commentList) {
                    list.add(new ShoppingDetailItem(3, comment));
                }
            }
        }
    }

    public ShoppingDetailData getData() {
        return data;
    }

    public void setData(ShoppingDetailData data) {
        this.data = data;
    }

    @Override
    public List<ShoppingDetailItem> getList() {
        return list;
    }

    @Override
    public void setList(List<ShoppingDetailItem> list) {
        this.list = list;
    }

    @Override
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }
}
