/*
 * Sends the add-tag request and routes its single answer to the view. The request map holds the
 * current account uid and the tag name. The call goes through apply() before subscribe, and both
 * callbacks skip the view when it is null.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.TagGuideDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.AddTagContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a text tag by name to the current account. Code 50000: the user group's tag limit.
 */
public class AddTagPresenter extends BasePresenter<AddTagContract.AddTagView> {
    public AddTagPresenter(AddTagContract.AddTagView view) {
        super(view);
    }

    /**
     * position is never sent; the callback captures it only so the view can match the answer to
     * its item.
     */
    public void addTag(final int position, String tagName) {
        Map<String, Object> map = new HashMap<>();
        // Read when the request is built, so it names the account current at that moment.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        map.put("tagname", tagName);
        getApiServiceV1(ApiService.class)
                .addTag(map)
                .compose(apply())
                .subscribe(new RequestCallBack<TagGuideDto>() {
                    @Override
                    public void onSuccess(TagGuideDto dto, String msg) {
                        // A null body passes null tags instead of failing, so addTagSuccess must
                        // accept null.
                        if (mView != null) mView.addTagSuccess(position, dto == null ? null : dto.getTags());
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        // Only errorCode and message reach the view, and the second code argument
                        // is not passed on.
                        if (mView != null) mView.addTagError(errorCode, message);
                    }
                });
    }
}
