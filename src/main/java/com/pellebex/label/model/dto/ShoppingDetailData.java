package com.pellebex.label.model.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

/**
 * The "data" of a shopping detail answer read through Volley (ShoppingDetailMsg): the same keys
 * as ShoppingDetailDto.
 */
public class ShoppingDetailData {

    @Expose
    @SerializedName("tpc_tag")
    private List<String> keys;
    @Expose
    @SerializedName("pic")
    private ListProduct product;
    @Expose
    private List<Comment> commentList;

    public List<String> getKeys() {
        return keys;
    }

    public ListProduct getProduct() {
        return product;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }
}
