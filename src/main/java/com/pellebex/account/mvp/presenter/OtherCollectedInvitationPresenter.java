/*
 * Sends a uid and page to the v1 list endpoint and passes the returned CollectInvitation list
 * straight to the view. It removes collected posts through the same v1 delete endpoint used for
 * the signed-in user's collection. Delete success returns the caller's list, not anything from the
 * reply.
 */
package com.pellebex.account.mvp.presenter;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.CollectInvitation;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.OtherCollectedInvitationContract;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's collected posts, one page per call, and removing collected posts.
 */
public class OtherCollectedInvitationPresenter extends BasePresenter<OtherCollectedInvitationContract.OtherCollectedInvitationView> implements OtherCollectedInvitationContract.IOtherCollectedInvitationPresenter {

    public OtherCollectedInvitationPresenter(OtherCollectedInvitationContract.OtherCollectedInvitationView view) {
        super(view);
    }

    @Override
    public void getCollectedInvitation(String uid, int page) {
        Map<String, Object> params = new HashMap<>();
        // uid falls back to an empty string; page is sent unchanged.
        params.put("uid", uid == null ? "" : uid);
        params.put("page", page);
        getApiServiceV1(ApiService.class)
                .otherPostCollection(params)
                .compose(apply())
                .subscribe(new RequestCallBack<List<CollectInvitation>>() {
                    @Override
                    public void onSuccess(List<CollectInvitation> data, String msg) {
                        if (mView != null) {
                            // The list is forwarded without paging info, so the view must track
                            // the page itself.
                            mView.getCollectedInvitationSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.getCollectedInvitationError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteCollectedInvitation(List<CollectInvitation> posts) {
        // One "tid[]" entry per post (typeid is the post's tid).
        Map<String, Object> params = new IdentityHashMap<>();
        // A null list throws here; an empty one sends the delete with no tids.
        for (CollectInvitation post : posts) {
            // A fresh String per key keeps the identity map from merging entries, so two posts
            // give two tid[] parameters; a shared literal would leave one.
            params.put(new String("tid[]"), post.getTypeid());
        }
        getApiServiceV1(ApiService.class)
                .deleteMyPostCollection(params)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            // posts is the captured argument, so the view gets back the very list
                            // it asked to delete.
                            mView.deleteCollectedInvitationSuccess(posts);
                        }
                    }

                    @Override
                    public void onFailure(int code, int status, String msg) {
                        if (mView != null) {
                            mView.deleteCollectedInvitationError(msg);
                        }
                    }
                });
    }
}
