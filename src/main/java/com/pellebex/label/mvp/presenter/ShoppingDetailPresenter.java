/*
 * Supports a shopping detail screen with three requests: load a page of detail for a mid, post a
 * reply, and send a dig for a tid. getDetail and reply both send q "weibo" with the mid; reply
 * also adds do "postcomment" and the text. dig sends only tid and action "dig". Results go to
 * ShoppingDetailView, and the reply success callback returns the caller's own content rather than
 * anything from the server.
 */
package com.pellebex.label.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.label.model.dto.ShoppingDetailDto;
import com.pellebex.label.model.net.ApiService;
import com.pellebex.label.mvp.contract.ShoppingDetailContract;

import java.util.IdentityHashMap;
import java.util.Map;

public class ShoppingDetailPresenter extends BasePresenter<ShoppingDetailContract.ShoppingDetailView> implements ShoppingDetailContract.IShoppingDetailPresenter{

    public ShoppingDetailPresenter(ShoppingDetailContract.ShoppingDetailView view) {
        super(view);
    }

    @Override
    public void getDetail(String mid, int page) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("q", "weibo");
        map.put("mid", mid);
        // The page is sent as given; no paging state is kept between calls.
        map.put("page", page);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.getShoppingDetail(map)
                .compose(apply())
                .subscribe(new RequestCallBack<ShoppingDetailDto>() {
                    @Override
                    public void onSuccess(ShoppingDetailDto shoppingDetailDto, String message) {
                        if (mView != null) {
                            // The whole ShoppingDetailDto goes to the view unchanged.
                            mView.getDetailSuccess(shoppingDetailDto);
                        }

                    }

                    @Override
                    public void onFailure(int status, int code, String message) {

                    }
                });
    }

    @Override
    public void reply(String mid, String content) {
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("q", "weibo");
        map.put("do", "postcomment");
        map.put("mid", mid);
        // The reply text goes out under writeContent exactly as the caller passed it.
        map.put("writeContent", content);

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.replyShopping(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            // The anonymous callback captures content, which is effectively final,
                            // so the view receives the exact text that was sent.
                            mView.replySuccess(content);
                        }
                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // Failure goes to replySuccessError with only the message.
                            mView.replySuccessError(message);
                        }
                    }
                });
    }

    @Override
    public void dig(String tid) {
        // Only tid and action are sent, with no q or mid as in the other two requests.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("tid", String.valueOf(tid));
        map.put("action", "dig");

        ApiService apiService = getApiServiceV1(ApiService.class);
        apiService.digInvitation(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        if (mView != null) {
                            // digSuccess takes no argument, so the view must keep track of which
                            // post the dig was for.
                            mView.digSuccess();
                        }

                    }

                    @Override
                    public void onFailure(int status, int code, String message) {
                        if (mView != null) {
                            // The failure status and code are dropped; the view gets the message
                            // only.
                            mView.digError(message);
                        }
                    }
                });
    }
}
