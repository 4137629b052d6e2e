/*
 * Loads the home-feed data for a NewHomeView: a paged thread list, a signed-in recommendation
 * list, a guest recommendation list filtered by cached category tags, and a single on/off setting.
 * Each method builds a parameter map and creates the ApiService on a named NetManager channel
 * ("v1_1" for threads, "v2" for the rest). It runs the call through apply() and subscribes a
 * RequestCallBack that forwards results to mView only when mView is not null. Every failure path,
 * whatever the request, reports through getInvitationError.
 */
package com.pellebex.qmgirl.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmgirl.model.dto.NewHomeDto;
import com.pellebex.qmgirl.model.net.ApiService;
import com.pellebex.qmgirl.mvp.contract.NewHomeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomePresenter extends BasePresenter<NewHomeContract.NewHomeView> implements NewHomeContract.INewHomePresenter {

    public NewHomePresenter(NewHomeContract.NewHomeView view) {
        super(view);
    }

    @Override
    public void getInvitation(int page) {
        // Asks for the given page sorted on lastpost with asc set to desc; the success callback
        // hands the view both the list and the server's page metadata, so the caller can work out
        // the next page.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("order", "lastpost");
        map.put("asc", "desc");
        NetManager.get("v1_1").createApi(ApiService.class)
                .getThreadListUrl(map).compose(apply()).subscribe(new RequestCallBack<PageResult<List<NewHomeDto>, PageDto>>() {
            @Override
            public void onSuccess(PageResult<List<NewHomeDto>, PageDto> data, String message) {
                if (mView != null) {
                    mView.getInvitationSuccess(data.getData(), data.getPage());
                }
            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                if (mView != null) {
                    mView.getInvitationError(message);
                }
            }
        });
    }

    @Override
    public void getHomeRecommend(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The response is a bare list with no paging object, so onSuccess echoes back the page
        // number the caller requested.
        NetManager.get("v2").createApi(ApiService.class)
                .getHomeRecommend(map).compose(apply()).subscribe(new RequestCallBack<List<WebUrlDto>>() {
            @Override
            public void onSuccess(List<WebUrlDto> data, String message) {
                if (mView != null) {
                    mView.getHomeRecommendSuccess(data, page);
                }
            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                if (mView != null) {
                    mView.getInvitationError(message);
                }
            }
        });
    }

    @Override
    public void getGuestHomeRecommend(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The cids filter comes from the tag string saved in CacheHelper, which
        // SelectInterestedActivity writes as comma-joined cids; an empty or null tag sends no
        // filter at all.
        if (!TextUtils.isEmpty(CacheHelper.getUrlTag())){
            map.put("cids", CacheHelper.getUrlTag());
        }
        NetManager.get("v2").createApi(ApiService.class)
                .getGuestHomeRecommend(map).compose(apply()).subscribe(new RequestCallBack<PageResult<List<WebUrlDto>, PageDto>>() {
            @Override
            public void onSuccess(PageResult<List<WebUrlDto>, PageDto> data, String message) {
                if (mView != null) {
                    // Only the list is forwarded; the PageDto in the response is dropped and the
                    // requested page number is passed instead, the same way getHomeRecommend
                    // reports it.
                    mView.getHomeRecommendSuccess(data.getData(), page);
                }
            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                if (mView != null) {
                    mView.getInvitationError(message);
                }
            }
        });
    }

    @Override
    public void getSetting() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        NetManager.get("v2").createApi(ApiService.class).getSettings(map).compose(apply()).subscribe(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if (mView != null) {
                    // Only the exact string "1" turns the setting on; "0", any other value or null
                    // gives false, because TextUtils.equals accepts null.
                    mView.showSetting(TextUtils.equals("1", data));
                }
            }

            @Override
            public void onFailure(int subCode, int code, String message) {
                if (mView != null) {
                    mView.getInvitationError(message);
                }
            }
        });
    }
}
