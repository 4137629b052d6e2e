/*
 * Handles three network actions for a picture post detail screen: liking the post, adding it to an
 * album, and loading a page of guess-like results. Each method sends a map through its ApiService
 * call and passes the result, or the failure code and message, to the view. like and AddToAlbum
 * send a map the caller has built, while updateGuessLike builds its own from a page number and a
 * picture URL. The methods share no state, so they can be called in any order.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.dto.LikeBean;
import com.pellebex.label.model.dto.ZhuanjiBean;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.PicPostDetailContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicPostDetailPresenter extends BasePresenter<PicPostDetailContract.PicPostDetailView> implements PicPostDetailContract.IPicPostDetailPresenter{

    public PicPostDetailPresenter(PicPostDetailContract.PicPostDetailView view) {
        super(view);
    }

    @Override
    public void like(Map<String, Object> map) {
        // The caller decides what the map contains; nothing is added to it or checked here before
        // it is sent.
        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.likePicPost(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            mView.likePicPostSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // Unlike the label presenters, the failure passes the code (not the
                            // status) together with the message, so the view can branch on it.
                            mView.likePicPostError(code, message);
                        }
                    }
                });
    }

    @Override
    public void AddToAlbum(Map<String, Object> map) {
        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.addToAlbum(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<ZhuanjiBean>>() {
                    @Override
                    public void onSuccess(List<ZhuanjiBean> o, String message) {
                        if (mView != null) {
                            // The ZhuanjiBean list from the response is handed to the view as it
                            // arrives.
                            mView.addToAlbumSuccess(o);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // As with like, the view receives the code and the message, and the
                            // status is dropped.
                            mView.addToAlbumError(code, message);
                        }
                    }
                });
    }

    @Override
    public void updateGuessLike(int page, String picUrl) {
        // A plain HashMap is used here; with two distinct keys it behaves the same as the
        // IdentityHashMap used elsewhere.
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        // The picture URL is sent under the key picurl alongside the page, so each request asks
        // for one page of results tied to one picture.
        body.put("picurl", picUrl);
        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.updateGuessLike(body)
                .compose(apply())
                .subscribe(new RequestCallBack<LikeBean>() {
                    @Override
                    public void onSuccess(LikeBean o, String message) {
                        if (mView != null) {
                            // The whole LikeBean goes to the view, which unpacks it itself.
                            mView.updateGuessLikeSuccess(o);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            mView.updateGuessLikeError(code, message);
                        }
                    }
                });
    }
}
