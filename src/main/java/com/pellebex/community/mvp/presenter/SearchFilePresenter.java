/*
 * Runs a paged file search. getSearchFiles builds a map that always contains the page and adds the
 * keyword only when it is non-empty. It calls the V1 ApiService through the base apply()
 * transformer and returns the result list, with the requested page, to the view if one is still
 * attached. On failure, the view receives only the message.
 */
package com.pellebex.community.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.community.model.dto.SearchFileDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SearchFileContract;

import java.util.List;
import java.util.Map;

public class SearchFilePresenter extends BasePresenter<SearchFileContract.SearchFileView> implements SearchFileContract.ISearchFilePresenter {


    public SearchFilePresenter(SearchFileContract.SearchFileView view) {
        super(view);
    }

    @Override
    public void getSearchFiles(String word, final int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // An empty or null word is left out, so the request then asks for the page without a
        // keyword.
        if (!TextUtils.isEmpty(word)) {
            map.put("word", word);
        }
        getApiServiceV1(ApiService.class).searchFile(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<SearchFileDto>>() {
                    @Override
                    public void onSuccess(List<SearchFileDto> dto, String message) {
                        if (mView != null) {
                            // The final page parameter is captured by the callback and echoed
                            // back, tying the results to the page that requested them.
                            mView.getSearchFilesSuccess(page, dto);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.getSearchFilesError(message);
                        }
                    }
                });
    }


}
