/*
 * Carries out each post-detail request by building a form map, calling the matching ApiService
 * method through getApiServiceV1, composing the shared apply() transformer, and forwarding the
 * outcome to the view held in mView. Every callback checks mView first and does nothing when it is
 * null. Apart from the view passed to the constructor and a charset constant, the presenter keeps
 * no state, so requests are independent and can be issued in any order. getBookTypeList,
 * getReplyList and getInvitationDetail reshape the reply before the view sees it, and doLike is
 * the one request whose result never reaches mView.
 */
package com.pellebex.invitation.mvp.presenter;

import android.util.ArrayMap;

import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.callback.PageRequestCallback;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.Utils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.invitation.model.dto.BookItem;
import com.pellebex.invitation.model.dto.BookType;
import com.pellebex.invitation.model.dto.InvitationDetailDto;
import com.pellebex.invitation.model.dto.TieziOtherLikeDto;
import com.pellebex.invitation.model.net.ApiService;
import com.pellebex.invitation.mvp.contract.PostDetailContract;
import com.pellebex.qmlikecommon.model.dto.AiReadListDto;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Results come back asynchronously through the callback each method subscribes, never as a return
 * value.
 */
public class PostDetailPresenter extends BasePresenter<PostDetailContract.PostDetailView> implements PostDetailContract.IPostDetailPresenter {

    /**
     * Charset that addBookTypeUrl uses to URL-encode the type name and description before they go
     * into the form.
     */
    private static final String DEFAULT_CHARSET_NAME = "gb2312";
    /**
     * Hands the view to BasePresenter, and the callbacks below read it back as mView.
     */
    public PostDetailPresenter(PostDetailContract.PostDetailView postDetailView) {
        super(postDetailView);
    }

    @Override
    public void getAiRead(int tid) {
        // ArrayMap here and HashMap elsewhere send the same form body; with one entry, order does
        // not matter.
        Map<String, Object> map = new ArrayMap<>();
        map.put("tid", tid);
        // Every request in this class follows the same chain: get ApiService from getApiServiceV1,
        // call the endpoint, compose apply(), then subscribe.
        getApiServiceV1(ApiService.class)
                .getAiReadList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<AiReadListDto>>() {
                    @Override
                    public void onSuccess(List<AiReadListDto> data, String message) {
                        // When mView is null the result is dropped; each callback in this class
                        // makes the same check.
                        if (mView != null) {
                            mView.getAiReadSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            // errorCode is passed on here, while most other failures hand the view
                            // only the message.
                            mView.getAiReadError(errorCode, message);
                        }
                    }
                });
    }

    @Override
    public void theyLike(int tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        getApiServiceV1(ApiService.class)
                .theyLike(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<TieziOtherLikeDto>>() {
                    @Override
                    public void onSuccess(List<TieziOtherLikeDto> data, String message) {
                        if (mView != null) {
                            mView.theyLikeSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null){
                            // Only the message reaches the view; both codes are dropped.
                            mView.theyLikeError(message);
                        }
                    }
                });
    }

    @Override
    public void addToBookList(int tid, String typeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("H_name", "shudan");
        map.put("action", "ajax");
        map.put("job", "addshudan");
        // tid goes in as a string, so 42 is sent as "42", and typeId goes in unchanged as
        // shudantype; the contract names this parameter cidString.
        map.put("tid", String.valueOf(tid));
        map.put("shudantype", typeId);
        getApiServiceV1(ApiService.class)
                .addToBookList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) {
                            // Success and failure are reported through the likeBookList callbacks,
                            // because the view has no separate pair for adding to a list.
                            mView.likeBookListSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.likeBookListError(message);
                        }
                    }
                });
    }

    @Override
    public void getBookTypeList(int tid, boolean isQuiet, boolean isNeedShowDialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("H_name", "shudan");
        map.put("action", "ajax");
        // The form matches addToBookList's except for job and the missing shudantype.
        map.put("job", "add");
        map.put("tid", String.valueOf(tid));
        getApiServiceV1(ApiService.class)
                .getBookTypeList(map)
                .map(new Function<JsonResult<Map<String, String>>, List<BookType>>() {
                    @Override
                    public List<BookType> apply(JsonResult<Map<String, String>> mapJsonResult) throws Exception {
                        List<BookType> types = new ArrayList<>();
                        if (mapJsonResult == null) {
                            // A null wrapper becomes an empty list, which the view receives as a
                            // success.
                            return types;
                        }
                        Map<String, String> data = mapJsonResult.getData();
                        if (data == null) {
                            // An error reply goes to onError with the server's message.
                            if (!mapJsonResult.isOk()) {
                                throw new Exception(mapJsonResult.getMessage());
                            }
                            // An OK reply with no data also yields an empty list rather than an
                            // error.
                            return types;
                        }
                        // One BookType per entry, key first then value, in the order the map
                        // iterates.
                        for (Map.Entry<String , String> entry : data.entrySet()) {
                            types.add(new BookType(entry.getKey(), entry.getValue()));
                        }
                        return types;
                    }
                })
                .compose(apply())
                .subscribe(new Observer<List<BookType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BookType> bookTypes) {
                        if (mView != null) {
                            // The two flags are captured from the method's arguments and returned
                            // unchanged.
                            mView.getBookTypeListSuccess(bookTypes, isQuiet, isNeedShowDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The message is the Throwable's text: for a server error it is the
                            // message thrown in the mapper above, otherwise whatever the failure
                            // carried.
                            mView.getBookTypeListError(e.getMessage(), isQuiet);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void shareToFriend(int tid) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", tid);
        getApiServiceV1(ApiService.class)
                .shareToFriend(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) {
                            mView.shareToFriendSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.shareToFriendError(message);
                        }
                    }
                });
    }

    @Override
    public void replyPost(int tid, int fid, String content) {
        Map<String, Object> map = new HashMap<>();
        // The ids go in as strings (tid 42 becomes "42"), together with the fixed fields step,
        // action, ajax and new_content.
        map.put("tid", String.valueOf(tid));
        map.put("step", "2");
        map.put("action", "reply");
        map.put("ajax", "2");
        map.put("atc_content", content);
        map.put("new_content", "1");
        map.put("fid", String.valueOf(fid));
        getApiServiceV1(ApiService.class)
                .replyPost(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) {
                            mView.replyPostSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.replyPostError(message);
                        }
                    }
                });
    }

    @Override
    public void getReplyList(int tid, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("tid", String.valueOf(tid));
        // page is sent as an int, while tid is sent as a string; the URL is the same one
        // getInvitationDetail calls.
        map.put("page", page);
        getApiServiceV1(ApiService.class)
                .getReplyList(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                    @Override
                    public void onSuccess(Map<String, Object> data, PageDto page) {
                        if (mView != null) {
                            // The raw map is wrapped in InvitationDetailDto only to read its
                            // replies; the page data is passed through unchanged.
                            mView.getReplyListSuccess(new InvitationDetailDto(data).getReplies(), page);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getReplyListError(message);
                        }
                    }
                });
    }

    @Override
    public void getInvitationDetail(int tid) {
        Map<String, Object> map = new HashMap<>();
        // Only tid is sent here, as an int.
        map.put("tid", tid);
        getApiServiceV1(ApiService.class)
                .getInvitationDetail(map)
                .compose(apply())
                .subscribe(new PageRequestCallback<Map<String, Object>, PageDto>() {
                    @Override
                    public void onSuccess(Map<String, Object> data, PageDto page) {
                        if (mView != null) {
                            mView.getInvitationDetailSuccess(new InvitationDetailDto(data));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {

                            // Only errorCode is checked here, whereas addBookTypeUrl also checks
                            // originCode.
                            if(errorCode == 50000) {
                                //需要vip
                                mView.getInvitationDetailNeedVip(message);
                            } else {
                                mView.getInvitationDetailError(message);
                            }
                        }
                    }
                });
    }

    @Override
    public void dig(int tid) {
        // IdentityHashMap compares keys by reference, and equal string literals share one object,
        // so a second put with "tid" would replace the first; the two distinct keys here are both
        // sent.
        Map<String, Object> map = new IdentityHashMap<>();
        map.put("tid", String.valueOf(tid));
        map.put("action", "dig");
        getApiServiceV1(ApiService.class)
                .digInvitation(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) {
                            mView.digSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.digError(message);
                        }
                    }
                });
    }

    @Override
    public void getBookName(int cid) {
        Map<String, Object> map = new HashMap<>();
        // The cid argument is sent under the key tid.
        map.put("tid", cid);
        getApiServiceV1(ApiService.class)
                .getBookName(map)
                .compose(apply())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        if (mView != null) {
                            mView.getBookNameSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            mView.getBookNameListError(message);
                        }
                    }
                });
    }

    @Override
    public void addBookTypeUrl(int cid, String typeName, String typeDetailString) {
        Map<String, Object> map = new HashMap<>();
        map.put("H_name", "shudan");
        map.put("action", "ajax");
        map.put("job", "addtype");
        // cid is sent under the key tid as an int, unlike addToBookList, which sends a string.
        map.put("tid", cid);
        // Both text fields are URL-encoded with gb2312 before they are placed in the form.
        map.put("typename", Utils.toURLEncoded(typeName, DEFAULT_CHARSET_NAME));
        map.put("typecontent",Utils.toURLEncoded(typeDetailString, DEFAULT_CHARSET_NAME));

        getApiServiceV1(ApiService.class)
                .addBookTypeUrl(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        if (mView != null) {
                            mView.addBookTypeUrlSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {
                        if (mView != null) {
                            // Either code equal to 50000 routes to the VIP callback; for example,
                            // errorCode 0 with originCode 50000 still goes there.
                            if(errorCode == 50000 || originCode == 50000) {
                                //没有权限
                                mView.addBookTypeUrlNeedVip(message);
                            } else {
                                mView.addBookTypeUrlError(message);
                            }

                        }
                    }
                });
    }

    @Override
    public void doLike(BookItem bookItem) {
        // The fixed fields mark a like request, and categoryid is always "8".
        Map<String, Object> map = new ArrayMap<>();
        map.put("H_name", "shudan");
        map.put("job", "like");
        map.put("action", "ajax");
        // The cid value is taken straight from the item, so bookItem must not be null.
        map.put("cid", bookItem.getCid());
        map.put("categoryid", "8");

        getApiServiceV1(ApiService.class)
                .likeBookList(map)
                .compose(apply())
                .subscribe(new RequestCallBack<FollowUserDto>() {
                    @Override
                    public void onSuccess(FollowUserDto data, String message) {
                        if (data != null) {
                            bookItem.getName();
                            AccountInfoManager.getInstance().getCurrentAccountNickName();
                            AccountInfoManager.getInstance().getCurrentAccountNickName();
                            bookItem.getName();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int originCode, String message) {

                    }
                });
    }


}
