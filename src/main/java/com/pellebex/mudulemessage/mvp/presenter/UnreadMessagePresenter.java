package com.pellebex.mudulemessage.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.mudulemessage.model.dto.UnreadDto;
import com.pellebex.mudulemessage.model.net.ApiService;
import com.pellebex.mudulemessage.mvp.contract.UnreadMessageContract;

/**
 * How many messages the user has not read (0 for a guest).
 */
public class UnreadMessagePresenter extends BasePresenter<UnreadMessageContract.UnreadMessageView> implements UnreadMessageContract.IUnreadMessagePresenter {

    public UnreadMessagePresenter(UnreadMessageContract.UnreadMessageView view) {
        super(view);
    }

    @Override
    public void getUnreadMessageCount() {
        getApiServiceV1(ApiService.class).getUnreadMessageCount(new ArrayMap<>())
                .compose(apply())
                .subscribe(new RequestCallBack<UnreadDto.DataBean>() {
                    @Override
                    public void onSuccess(UnreadDto.DataBean data, String msg) {
                        if (mView != null) {
                            mView.getUnreadMessageCountSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int dataCode, String msg) {
                        if (mView != null) {
                            mView.getUnreadMessageCountError(msg);
                        }
                    }
                });
    }
}
