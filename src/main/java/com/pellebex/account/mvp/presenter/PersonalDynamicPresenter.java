/*
 * Presenter that loads one page of a user's posts, with "type" fixed to "3", and converts the raw
 * response into Tiezi objects before passing them to the view together with the page information.
 * Unlike the other presenters it uses PageRequestCallback, whose success handler receives the data
 * and a PageDto rather than a message.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.PersonalDynamicContract;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDynamicPresenter extends BasePresenter<PersonalDynamicContract.PersonalDynamicView> implements PersonalDynamicContract.IPersonalDynamicPresenter {

    public PersonalDynamicPresenter(PersonalDynamicContract.PersonalDynamicView view) {
        super(view);
    }

    @Override
    public void getPersonalDynamic(String uid, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("uid", uid);
        params.put("type", "3");
        getApiServiceV1(ApiService.class)
                .getPersonalDynamic(params)
                .compose(apply())
                .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                    @Override
                    public void onSuccess(Map<String, Object> tieziList, PageDto pageDto) {
                        if (mView != null) {
                            // The conversion runs only when a view is attached, so no parsing is
                            // done for a response that would be dropped; JsonUtil.mapToList turns
                            // the raw map into the Tiezi list.
                            List<Tiezi> list = JsonUtil.mapToList(tieziList, Tiezi.class);
                            mView.getPersonalDynamicSuccess(list, pageDto);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getPersonalDynamicError(msg);
                        }
                    }
                });
    }
}
