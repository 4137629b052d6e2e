/*
 * Fetches one page of file entries through the V1 API service and forwards either the list or the
 * error message to the view.
 */
package com.pellebex.bookstore.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstore.model.dto.DynamicFilekDto;
import com.pellebex.bookstore.model.net.ApiService;
import com.pellebex.bookstore.mvp.contract.BookstoreFileContract;

import java.util.List;
import java.util.Map;

public class BookstoreFilePresenter extends BasePresenter<BookstoreFileContract.BookstoreFileView> implements BookstoreFileContract.IBookstoreFilePresenter {
    public BookstoreFilePresenter(BookstoreFileContract.BookstoreFileView mView) {
        super(mView);
    }

    @Override
    public void getBookFile(int page) {
        Map<String, Object> map = new ArrayMap<>();
        // The page goes as its decimal string, so page 2 sends page=2, and the uid field is set to
        // the literal all on every call.
        map.put("page", String.valueOf(page));
        map.put("uid", "all");
        // apply() from BasePresenter is composed in before subscribing, and RequestCallBack passes
        // on the list already taken out of its JsonResult wrapper.
        getApiServiceV1(ApiService.class).getBookFile(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<DynamicFilekDto.DataBean>>() {
                    @Override
                    public void onSuccess(List<DynamicFilekDto.DataBean> bookstoreRecommendDtoJsonResult, String msg) {
                        // Both branches check mView first, so when it is null the result is
                        // dropped without an error.
                        if (mView != null) {
                            mView.getBookFileSuccess(bookstoreRecommendDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getBookFileError(msg);
                        }
                    }
                });
    }


}
