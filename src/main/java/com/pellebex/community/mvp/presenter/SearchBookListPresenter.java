/*
 * Searches book lists by keyword page by page and sends likes for a book list. Both requests use
 * the V1 ApiService and the shared apply() transformer, and the results go to the view only while
 * it is attached. The search returns the requested page with its results. The like returns the
 * server's FollowUserDto together with the same book object that was liked. unLikeBookList sends
 * no request.
 */
package com.pellebex.community.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.community.model.dto.SearchBookListDto;
import com.pellebex.community.model.net.ApiService;
import com.pellebex.community.mvp.contract.SearchBookListContract;

import java.util.List;
import java.util.Map;

public class SearchBookListPresenter extends BasePresenter<SearchBookListContract.SearchBookListView> implements SearchBookListContract.ISearchBookListPresenter {


    public SearchBookListPresenter(SearchBookListContract.SearchBookListView view) {
        super(view);
    }

    @Override
    public void getSearchBookList(String word, final int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // An empty or null keyword is left out, so the search then carries only the page number.
        if (!TextUtils.isEmpty(word)) {
            map.put("word", word);
        }
        getApiServiceV1(ApiService.class).searchBookList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<SearchBookListDto>>() {
                    @Override
                    public void onSuccess(List<SearchBookListDto> dto, String message) {
                        if (mView != null) {
                            // The page captured from the call is returned with the list, tying
                            // each response to the page that requested it.
                            mView.getSearchBookListSuccess(page, dto);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.getSearchBookListError(message);
                        }
                    }
                });
    }

    @Override
    public void likeBookList(final SearchBookListDto book) {
        Map<String, Object> map =  new ArrayMap<>();
        // The like request uses fixed action parameters; only cid varies with the book. book must
        // be non-null, because getCid is called on it directly.
        map.put("H_name", "shudan");
        map.put("job", "like");
        map.put("action", "ajax");
        map.put("cid", book.getCid());
        map.put("categoryid", "8");
        getApiServiceV1(ApiService.class).likeBookList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<FollowUserDto>() {
                    @Override
                    public void onSuccess(FollowUserDto dto, String message) {
                        if (mView != null) {
                            // The same book instance the caller passed is returned with the
                            // response, so the view knows which item the like applies to.
                            mView.likeBookListSuccess(dto, book);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errorCode, String message) {
                        if (mView != null) {
                            mView.likeBookListError(message);
                        }
                    }
                });
    }

    @Override
    public void unLikeBookList(SearchBookListDto dto) {

    }


}
