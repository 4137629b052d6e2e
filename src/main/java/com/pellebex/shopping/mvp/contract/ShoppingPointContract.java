/*
 * Pairs the presenter's two page loads with the view's callbacks: getPointRecords answers through
 * getPointRecordsSuccess or getPointRecordsError, and getGoods through getGoodsSuccess or
 * getGoodsError.
 */
package com.pellebex.shopping.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.shopping.model.dto.JiFenRecord;
import com.pellebex.shopping.model.dto.Product;

import java.util.List;

public interface ShoppingPointContract {

    interface IShoppingPointPresenterPresenter {
        /**
         * 获取兑换记录
         */
        void getPointRecords(int page);

        /**
         * 获取积分商品页面
         */
        void getGoods(int page);
    }

    /**
     * Implementers must supply all four callbacks even when a screen triggers only one load, so
     * the unused pair can stay empty.
     */
    interface ShoppingPointView extends BaseView {

        /**
         * 获取兑换记录回调
         */
        void getPointRecordsSuccess(List<JiFenRecord> records);
        void getPointRecordsError(String msg);

        /**
         * 获取积分商品列表回调
         */
        void getGoodsSuccess(List<Product> products);
        void getGoodsError(String msg);
    }
}
