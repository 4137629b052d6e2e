/*
 * Loads the discovery page's data with one request per method. Each answer goes to the view only
 * while it is attached. The book-stack ad and the cut-off uid report only success; their failures
 * are logged and the view hears nothing. getCutOffUid compares the current account's uid with the
 * server's cut-off to choose the new-user or old-user callback. The two grid requests send the
 * current uid and report both success and error. The methods share no state, so any order of calls
 * works.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.qmlikecommon.model.dto.BookStackADDto;
import com.pellebex.qmlikecommon.model.dto.CalendarPostDto;
import com.pellebex.qmlikecommon.model.dto.CheckUidDto;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.DiscoveryContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The discovery page's data: the book-stack ad, the calendar post, the section grids (VIP sections
 * and those of old users) and whether the account is a new or an old one (its uid against the
 * server's cut-off uid; a guest counts as new).
 */
public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.DiscoveryView> implements DiscoveryContract.IDiscoveryPresenter {

    private static final String TAG = DiscoveryPresenter.class.getSimpleName();

    public DiscoveryPresenter(DiscoveryContract.DiscoveryView view) {
        super(view);
    }

    /**
     * Looks the service up again on every call rather than keeping it in a field.
     */
    private ApiService api() {
        return getApiServiceV1(ApiService.class);
    }

    @Override
    public void getBookStackAD() {
        // The ad request takes no parameters, so an empty map is sent.
        api().getBookStackAD(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<BookStackADDto>() {
                    @Override
                    public void onSuccess(BookStackADDto result, String msg) {
                        if (mView != null) {
                            mView.getBookStackADSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // A failed ad request is only logged, so the view keeps whatever it showed
                        // before.
                        QLog.e(TAG, msg);
                    }
                });
    }

    @Override
    public void calendarPost() {
        api().calendarPost(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<CalendarPostDto.DataBean>() {
                    @Override
                    public void onSuccess(CalendarPostDto.DataBean result, String msg) {
                        if (mView != null) {
                            mView.calendarPostSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        if (mView != null) {
                            mView.calendarPostError(msg);
                        }
                    }
                });
    }

    @Override
    public void getCutOffUid() {
        api().getCutOffUid(new HashMap<String, Object>())
                .compose(apply())
                .subscribe(new RequestCallBack<CheckUidDto>() {
                    @Override
                    public void onSuccess(CheckUidDto result, String msg) {
                        // A null result calls neither callback, so the view must not wait for one.
                        if (mView == null || result == null) {
                            return;
                        }
                        // Both uids are parsed as numbers. For example, with cut-off "1000", uid
                        // 1200 is new, while uid 1000 or 800 is old, because an equal uid counts
                        // as old.
                        int uid = NumberUtils.toInt(AccountInfoManager.getInstance().getCurrentAccountUId());
                        if (uid > NumberUtils.toInt(result.getUid())) {
                            mView.getCutOffUidOnNewUser(result);
                        } else {
                            mView.getCutOffUidOnOldUser(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // A failed lookup is only logged, so neither the new-user nor the old-user
                        // callback runs.
                        QLog.e(TAG, msg);
                    }
                });
    }

    @Override
    public void getRankPermission() {
        Map<String, Object> map = new HashMap<>();
        // The uid is sent as the account manager returns it, with no parsing.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        api().getRankPermission(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<RankPermissionDto>>() {
                    @Override
                    public void onSuccess(List<RankPermissionDto> result, String msg) {
                        if (mView != null) {
                            mView.getRankPermissionSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // Only the message reaches the view; the code is dropped.
                        if (mView != null) {
                            mView.getRankPermissionError(msg);
                        }
                    }
                });
    }

    @Override
    public void getOldUserRank() {
        Map<String, Object> map = new HashMap<>();
        // Same request shape as getRankPermission, sent to the old-users endpoint.
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        api().getOldUserRank(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<RankPermissionDto>>() {
                    @Override
                    public void onSuccess(List<RankPermissionDto> result, String msg) {
                        if (mView != null) {
                            mView.getOldUserRankSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, int errCode, String msg) {
                        // Only the message reaches the view, and the code is dropped here as well.
                        if (mView != null) {
                            mView.getOldUserRankError(msg);
                        }
                    }
                });
    }
}
