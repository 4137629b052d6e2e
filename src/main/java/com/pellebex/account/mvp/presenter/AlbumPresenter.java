/*
 * Drives the album screens through the V2 API service. It lists albums by type and page, deletes
 * and creates albums, and adds a batch of image URLs to one album. Each call builds a parameter
 * map, sends it through the pipeline from apply(), and reports to the view after checking that
 * mView is not null. Single requests use RequestCallBack. The batch sends one request per URL and
 * joins them with Observable.zip, so the view hears only once.
 */
package com.pellebex.account.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.AlbumContract;
import com.pellebex.common.model.dto.PageDto;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumPresenter extends BasePresenter<AlbumContract.AlbumView> implements AlbumContract.IAlbumPresenter {
    public AlbumPresenter(AlbumContract.AlbumView view) {
        super(view);
    }

    @Override
    public void getAlbum(String dtype, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("dtype", dtype);
        map.put("page", page);
        getApiServiceV2(ApiService.class)
                .getAlbumList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<PageResult<List<AlbumDto>, PageDto>>() {
                    @Override
                    public void onSuccess(PageResult<List<AlbumDto>, PageDto> data, String msg) {
                        if (mView != null) {
                            mView.getAlbumSuccess(data.getData(), data.getPage());
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.getAlbumError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteAlbum(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        // Only the album id goes to the server; position is captured by the callback and handed
        // back to deleteAlbumSuccess.
        map.put("zid", id);
        getApiServiceV2(ApiService.class)
                .deleteAlbum(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.deleteAlbumSuccess(position);
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.deleteAlbumError(msg);
                        }
                    }
                });
    }

    @Override
    public void addAlbum(String title, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("atc_title", title);
        // A null or empty content leaves the atc_content key out of the map entirely, while the
        // atc_title key is always put.
        if (!TextUtils.isEmpty(content)) {
            map.put("atc_content", content);
        }
        getApiServiceV2(ApiService.class)
                .addAlbum(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.addAlbumSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.addAlbumError(msg);
                        }
                    }
                });
    }

    @Override
    public void addImageToAlbum(String id, String title, List<String> urls) {
        // One request is built per URL, all for the same album id; urls = [a, b, c] gives three
        // requests.
        List<Observable<?>> observables = new ArrayList<>();
        for (String s : urls) {
            Map<String, Object> map = new HashMap<>();
            map.put("zid", id);
            map.put("title", "");
            map.put("picurl", s);
            observables.add(getApiServiceV2(ApiService.class).addImageToAlbum(map));
        }
        Observable
                .zip(observables, new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        return objects;
                    }
                })
                .compose(apply()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (mView != null) {
                    mView.addImageToAlbumSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.addImageToAlbumError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
