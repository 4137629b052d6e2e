/*
 * followUser and unFollowUser send the same two parameters, built by params, to their own
 * endpoints on the V1 service. Both ignore the FollowUserDto answer. On success they hand back the
 * IFollow the caller passed; on failure they hand back the message. Nothing here orders or blocks
 * overlapping calls for the same item, so each answer reaches the view on its own.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.FollowContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The current account follows or unfollows the user of an item (uid follows fuid). The item is
 * handed back to the view so that it can update every row of that user.
 */
public class FollowPresenter extends BasePresenter<FollowContract.FollowView> {
    public FollowPresenter(FollowContract.FollowView view) {
        super(view);
    }

    /**
     * follow is final so that the callback can return the very object the caller passed, which the
     * view matches against its rows.
     */
    public void followUser(final IFollow follow) {
        getApiServiceV1(ApiService.class)
                .followUser(params(follow))
                .compose(apply())
                .subscribe(new RequestCallBack<FollowUserDto>() {
                    @Override
                    public void onSuccess(FollowUserDto dto, String msg) {
                        // The dto is not read, so the callback itself is the only sign of success.
                        if (mView != null) mView.followSuccess(follow);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView != null) mView.followError(message);
                    }
                });
    }

    /**
     * Uses the same request shape as followUser; only the endpoint and the view callbacks differ.
     */
    public void unFollowUser(final IFollow follow) {
        getApiServiceV1(ApiService.class)
                .unFollowUser(params(follow))
                .compose(apply())
                .subscribe(new RequestCallBack<FollowUserDto>() {
                    @Override
                    public void onSuccess(FollowUserDto dto, String msg) {
                        if (mView != null) mView.unFollowSuccess(follow);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView != null) mView.unFollowError(message);
                    }
                });
    }

    /**
     * uid is the current account and fuid is the item's user, so both calls act on the pair
     * (current account, fuid). follow must not be null, because getUserId is called on it.
     */
    private Map<String, Object> params(IFollow follow) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        map.put("fuid", follow.getUserId());
        return map;
    }
}
