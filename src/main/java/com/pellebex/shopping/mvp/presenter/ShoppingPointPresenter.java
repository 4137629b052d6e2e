/*
 * Loads points records and goods for a view. Each method builds the same form map, obtains an
 * ApiService from getApiServiceV1, composes the call with apply(), and forwards the list or the
 * error message to the matching view callback. The view is held as mView and is checked for null
 * before every callback.
 */
package com.pellebex.shopping.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.shopping.model.dto.JiFenRecord;
import com.pellebex.shopping.model.dto.Product;
import com.pellebex.shopping.model.net.ApiService;
import com.pellebex.shopping.mvp.contract.ShoppingPointContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingPointPresenter extends BasePresenter<ShoppingPointContract.ShoppingPointView> implements ShoppingPointContract.IShoppingPointPresenterPresenter {

    public ShoppingPointPresenter(ShoppingPointContract.ShoppingPointView view) {
        super(view);
    }

    @Override
    public void getGoods(int page) {
        // Both requests send H_name "credit" plus the page number; the screens that call this
        // start at page 1.
        Map<String, Object> params = new HashMap<>();
        params.put("H_name", "credit");
        params.put("page", page);
        this.getApiServiceV1(ApiService.class).getGoods(params)
                .compose(this.apply())
                .subscribe(new RequestCallBack<List<Product>>() {
                    @Override
                    public void onSuccess(List<Product> data, String message) {
                        // A null mView turns the result into a no-op instead of a
                        // NullPointerException.
                        if (mView != null) {
                            mView.getGoodsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        // Only the message reaches the view; code and subCode are dropped.
                        if (mView != null) {
                            mView.getGoodsError(message);
                        }
                    }
                });
    }

    @Override
    public void getPointRecords(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("H_name", "credit");
        params.put("page", page);
        // Same flow as getGoods, differing only in the endpoint and in which view callbacks
        // receive the outcome.
        this.getApiServiceV1(ApiService.class).getPointsRecords(params)
                .compose(this.apply())
                .subscribe(new RequestCallBack<List<JiFenRecord>>() {
                    @Override
                    public void onSuccess(List<JiFenRecord> data, String message) {
                        if (mView != null) {
                            mView.getPointRecordsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String message) {
                        if (mView != null) {
                            mView.getPointRecordsError(message);
                        }
                    }
                });
    }
}
