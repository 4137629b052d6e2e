/*
 * Builds a fresh parameter map for each request. The list query goes to the v2 API, and its
 * PageResult is split into the item list and the page info for the view. Deletion goes to v1 with
 * every chosen post's tid in one map, and on success it hands back the same list object the caller
 * passed in.
 */
package com.pellebex.account.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.MyPostCollectionContract;
import com.pellebex.common.model.dto.PageDto;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's collected posts (v2 list) and removing them (v1, one request for all).
 */
public class MyPostCollectionPresenter extends BasePresenter<MyPostCollectionContract.MyPostCollectionView> implements MyPostCollectionContract.IMyPostCollectionPresenter {

    public MyPostCollectionPresenter(MyPostCollectionContract.MyPostCollectionView view) {
        super(view);
    }

    @Override
    public void myPostCollection(int page, String keyword, String sort) {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as given; no range check happens here.
        params.put("page", page);
        // Empty or null keyword and sort are omitted entirely rather than sent as empty values.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        getApiServiceV2(ApiService.class)
                .myPostCollection(params)
                .compose(apply())
                .subscribe(new RequestCallBack<PageResult<List<MyPostDto>, PageDto>>() {
                    @Override
                    public void onSuccess(PageResult<List<MyPostDto>, PageDto> data, String msg) {
                        if (mView != null) {
                            // getData and getPage are read from the same PageResult, so the list
                            // and its page info always come from one reply.
                            mView.myPostCollectionSuccess(data.getData(), data.getPage());
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.myPostCollectionError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteCollectedInvitation(List<MyPostDto> posts) {
        // One "tid[]" entry per post; the identity map keeps the repeated key (see WebUrlPresenter).
        Map<String, Object> params = new IdentityHashMap<>();
        // posts must not be null; an empty list sends a request with no tid entries.
        for (MyPostDto post : posts) {
            // new String makes each key a separate object; an interned literal would be the same
            // reference every time, and the identity map would keep only one entry. For three
            // posts the map holds three tid[] keys.
            params.put(new String("tid[]"), post.getTid());
        }
        getApiServiceV1(ApiService.class)
                .deleteMyPostCollection(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.deleteCollectedInvitationSuccess(posts);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.deleteCollectedInvitationError(msg);
                        }
                    }
                });
    }
}
