/*
 * Runs a paged web-address search. getSearchUrl puts the page into an ArrayMap and adds the
 * keyword only when it is non-empty. It calls the V1 ApiService through the base apply()
 * transformer and returns the results, with the requested page, to the view if one is still
 * attached. A failure goes to the view as its message.
 */
package com.pellebex.community.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.community.model.dto.SearchUrlDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SearchUrlContract;

import java.util.List;
import java.util.Map;

public class SearchUrlPresenter extends BasePresenter<SearchUrlContract.SearchUrlView> implements SearchUrlContract.ISearchUrlPresenter {


    public SearchUrlPresenter(SearchUrlContract.SearchUrlView view) {
        super(view);
    }

    @Override
    public void getSearchUrl(String word, final int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // An empty or null word is left out, so the request then carries only the page.
        if (!TextUtils.isEmpty(word)) {
            map.put("word", word);
        }
        getApiServiceV1(ApiService.class).searchUrl(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<SearchUrlDto>>() {
                    @Override
                    public void onSuccess(List<SearchUrlDto> dto, String message) {
                        if (mView != null) {
                            // The page captured from the call is echoed back with the list, so
                            // each response is tied to the page that requested it.
                            mView.getSearchUrlSuccess(page, dto);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.getSearchUrlError(message);
                        }
                    }
                });
    }


}
