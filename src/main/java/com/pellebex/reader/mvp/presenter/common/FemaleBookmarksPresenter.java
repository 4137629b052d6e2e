/*
 * Loads bookmarks through ApiService.getFemaleBookmarks and hands the list and its PageDto, or the
 * error message, to the FemaleBookmarksView. Each request carries the current account's user id
 * alongside the given id.
 */
package com.pellebex.reader.mvp.presenter.common;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.reader.model.bean.BookMark;
import com.pellebex.reader.model.net.ApiService;
import com.pellebex.reader.mvp.contract.common.FemaleBookmarksContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FemaleBookmarksPresenter extends BasePresenter<FemaleBookmarksContract.FemaleBookmarksView> implements FemaleBookmarksContract.IFemaleBookmarksPresenter{

    public FemaleBookmarksPresenter(FemaleBookmarksContract.FemaleBookmarksView view) {
        super(view);
    }

    @Override
    public void getBookmarks(String tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        // uid is read at call time, so a request made after switching accounts uses the new
        // account.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        getApiServiceV1(ApiService.class).getFemaleBookmarks(map).compose(apply())
                .subscribe(new PageRequestCallback<List<BookMark>, PageDto>() {
                    @Override
                    public void onSuccess(List<BookMark> d, PageDto pageDto) {
                        // No callback reaches the view once mView is null.
                        if (mView != null) {
                            mView.getBookmarksSuccess(d, pageDto);
                        }
                    }

                    @Override
                    public void onFailure(int stateCode, int errCode, String errMsg) {
                        if (mView != null) {
                            mView.getBookmarksError(errMsg);
                        }
                    }
                });
    }
}
