/*
 * Fetches one page of friend-circle entries through the V1 API service and passes either the list
 * or the error message to the view.
 */
package com.pellebex.bookstore.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.bookstore.model.dto.GoodFriendDto;
import com.pellebex.bookstore.model.net.ApiService;
import com.pellebex.bookstore.mvp.contract.FriendCircleContract;

import java.util.List;
import java.util.Map;

public class FriendCirclePresenter extends BasePresenter<FriendCircleContract.FriendCircleView> implements FriendCircleContract.IFriendCirclePresenter {
    public FriendCirclePresenter(FriendCircleContract.FriendCircleView mView) {
        super(mView);
    }

    @Override
    public void getBookFriend(int page) {
        Map<String, Object> map = new ArrayMap<>();
        // The page is stored as a boxed Integer, while the file presenter stores a string; either
        // way the form carries its string form, so 3 becomes page=3. No other field is sent.
        map.put("page", page);
        // The callback receives the list already unwrapped, and a null mView means neither the
        // success call nor the failure call is made.
        getApiServiceV1(ApiService.class).getBookFriend(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<GoodFriendDto.DataBean>>() {
                    @Override
                    public void onSuccess(List<GoodFriendDto.DataBean> bookstoreRecommendDtoJsonResult, String msg) {
                        if (mView != null) {
                            mView.getBookFriendSuccess(bookstoreRecommendDtoJsonResult);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int subCode, String msg) {
                        if (mView != null){
                            mView.getBookFriendError(msg);
                        }
                    }
                });
    }


}
