/*
 * Loads the products of one album page by page and sends a like for an album, both through the V1
 * API service. Each method builds a parameter map and sends it through the pipeline from apply().
 * It then forwards the result or the error message to the view, and skips the call when mView is
 * null.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.AlbumDetailContract;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AlbumDetailPresenter extends BasePresenter<AlbumDetailContract.AlbumDetailView>
        implements AlbumDetailContract.IShoppingDetailPresenter {
    public AlbumDetailPresenter(AlbumDetailContract.AlbumDetailView view) {
        super(view);
    }

    @Override
    public void getDetail(String id, int page) {
        // An IdentityHashMap compares keys by reference; each literal key here is put only once,
        // so all four parameters are kept.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("q", "zhuanji");
        map.put("do", "my");
        map.put("zid", id);
        map.put("page", page);
        getApiServiceV1(ApiService.class)
                .getAlbumDetail(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<List<ListProduct>, PageDto>() {
                    @Override
                    public void onSuccess(List<ListProduct> data, PageDto page) {
                        if (mView != null) {
                            mView.getDetailSuccess(data, page);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.getDetailError(msg);
                        }
                    }
                });
    }

    @Override
    public void likeAlbum(String id) {
        // The album id is sent as tid, together with a fixed action value.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("action", "zhuanji");
        map.put("tid", id);
        getApiServiceV1(ApiService.class)
                .likeAlbum(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.likeAlbumSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.likeAlbumError(msg);
                        }
                    }
                });
    }
}
