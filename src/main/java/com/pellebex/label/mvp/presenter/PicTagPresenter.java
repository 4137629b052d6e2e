/*
 * Loads one page of picture tags for the signed-in account and passes the tags and paging numbers
 * to the view. getTag puts the page and the current account uid from AccountInfoManager into a map
 * and calls ApiService.getPicTag. On success it splits the PicLabelDto into its tags, page and
 * total page.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.label.model.dto.PicLabelDto;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.PicTagContract;

import java.util.HashMap;
import java.util.Map;

public class PicTagPresenter extends BasePresenter<PicTagContract.PicTagView> implements PicTagContract.IPicTagPresenter {

    public PicTagPresenter(PicTagContract.PicTagView view) {
        super(view);
    }

    @Override
    public void getTag(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The uid is read each time getTag runs, so a request made after an account switch carries
        // the new account's id.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getPicTag(map)
                .compose(apply())
                .subscribe(new RequestCallBack<PicLabelDto>() {
                    @Override
                    public void onSuccess(PicLabelDto picLabelDto, String message) {
                        if (mView != null) {
                            // The view receives the page and total page from the response rather
                            // than the requested page, so its paging follows what the server
                            // reports.
                            mView.getPicTagSuccess(picLabelDto.getTags(), picLabelDto.getPage(), picLabelDto.getTotalpage());
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // Only the message reaches the view on failure.
                            mView.getPicTagError(message);
                        }
                    }
                });
    }
}
