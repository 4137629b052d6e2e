/*
 * Sends the current account's uid and the page number to getTextTag on the V1 service. The
 * TextLabelDto answer is split into its tag list and its two string fields for the view. On
 * failure the view gets only the message.
 */
package com.pellebex.common.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.bean.TextLabelDto;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.TextTagContract;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the current account's text tags.
 */
public class TextTagPresenter extends BasePresenter<TextTagContract.TextTagView> {
    public TextTagPresenter(TextTagContract.TextTagView view) {
        super(view);
    }

    public void getTextTag(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        // page is sent as given, with no range check here.
        map.put("page", page);
        getApiServiceV1(ApiService.class)
                .getTextTag(map)
                .compose(apply())
                .subscribe(new RequestCallBack<TextLabelDto>() {
                    @Override
                    public void onSuccess(TextLabelDto dto, String msg) {
                        if (mView == null) {
                            return;
                        }
                        // A null answer still counts as success. The view gets three nulls and
                        // must treat them as an empty page, not as an error.
                        if (dto == null) {
                            mView.getTextTagSuccess(null, null, null);
                        } else {
                            // The fields go in the order tags, tag, read, which matches the
                            // parameters (list, tag, read) of getTextTagSuccess.
                            mView.getTextTagSuccess(dto.getTags(), dto.getTag(), dto.getRead());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        if (mView != null) mView.getTextTagError(message);
                    }
                });
    }
}
