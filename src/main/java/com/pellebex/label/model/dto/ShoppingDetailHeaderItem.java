/*
 * Holds the data for the shopping detail header: tags, product, poster, source post and
 * guess-you-like entries. Each field is set through its own setter and stays null until then.
 */
package com.pellebex.label.model.dto;

import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

/**
 * Content of the detail header row: the product, its tags, the poster, the post it came from and
 * the guess-you-like pictures.
 */
public class ShoppingDetailHeaderItem {

    private List<String> keys;
    private ListProduct product;
    private UserInfo userInfo;
    /**
     * The source post uses the nested FavorBean type from ShoppingDetailDto.
     */
    private ShoppingDetailDto.FavorBean tiezi;
    /**
     * Entries use LikeBean's nested Like type.
     */
    private List<LikeBean.Like> geuseLike;

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public ListProduct getProduct() {
        return product;
    }

    public void setProduct(ListProduct product) {
        this.product = product;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ShoppingDetailDto.FavorBean getTiezi() {
        return tiezi;
    }

    public void setTiezi(ShoppingDetailDto.FavorBean tiezi) {
        this.tiezi = tiezi;
    }

    public void setGeuseLike(List<LikeBean.Like> geuseLike) {
        this.geuseLike = geuseLike;
    }
}
