/*
 * Runs a paged post search with a sort option. searchInvitation puts the page, an optional keyword
 * and the sort value into a HashMap. It calls the V1 ApiService through the base apply()
 * transformer and uses a PageRequestCallback, which delivers the posts and the paging data as two
 * separate values. Both go to the view if one is still attached; a failure goes to the view as its
 * message.
 */
package com.pellebex.community.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SearchInvitationContract;
import com.pellebex.qmlikecommon.model.dto.Tiezi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInvitationPresenter extends BasePresenter<SearchInvitationContract.SearchInvitationView> implements SearchInvitationContract.ISearchInvitationPresenter {

    public SearchInvitationPresenter(SearchInvitationContract.SearchInvitationView view) {
        super(view);
    }

    @Override
    public void searchInvitation(String word, int page, Object sort) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        if (!TextUtils.isEmpty(word)) {
            // The keyword is dropped when empty or null, while page and bysort are always sent.
            map.put("word", word);
        }
        // sort is stored as given, even when null, because HashMap accepts null values.
        map.put("bysort", sort);
        getApiServiceV1(ApiService.class)
                .searchInvitation(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<List<Tiezi>, PageDto>() {
                    @Override
                    public void onSuccess(List<Tiezi> tiezis, PageDto pageDto) {
                        if (mView != null) {
                            // The PageDto from the response goes to the view unchanged alongside
                            // the list.
                            mView.searchInvitationSuccess(tiezis, pageDto);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.searchInvitationError(message);
                        }
                    }
                });
    }
}
