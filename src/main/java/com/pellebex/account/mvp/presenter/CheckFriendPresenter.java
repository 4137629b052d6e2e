/*
 * Posts the uid to the v1 checkFriend endpoint and hands the view either the reply payload or the
 * failure message.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.CheckFriendContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the shelf owner uid counts the signed-in user as a friend.
 */
public class CheckFriendPresenter extends BasePresenter<CheckFriendContract.CheckFriendView> implements CheckFriendContract.ICheckFriendPresenter {

    public CheckFriendPresenter(CheckFriendContract.CheckFriendView view) {
        super(view);
    }

    @Override
    public void checkFriend(String uid) {
        Map<String, Object> params = new HashMap<>();
        // Null becomes an empty string, so the request always has a uid.
        params.put("uid", uid == null ? "" : uid);
        getApiServiceV1(ApiService.class)
                .checkFriend(params)
                .compose(apply())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (mView != null) {
                            // The payload string is passed on rather than the server's msg
                            // argument, so the view compares the data itself.
                            mView.checkFriendSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        // Failure code and status are not forwarded; the view receives only the
                        // message text.
                        if (mView != null) {
                            mView.checkFriendError(msg);
                        }
                    }
                });
    }
}
