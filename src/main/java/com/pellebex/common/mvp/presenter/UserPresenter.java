/*
 * Loads user profile and membership data from the server and passes it to the view. Three profile
 * requests share one success and one error callback on the view. They are: the current account
 * through the version-1 service, any given uid through the same endpoint, and the current account
 * through the version-2 service with banword set. Every request composes apply() before
 * subscribing and checks mView for null before each callback.
 */
package com.pellebex.common.mvp.presenter;

import androidx.collection.ArrayMap;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.net.ApiService;
import com.pellebex.common.mvp.contract.UserContract;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter extends BasePresenter<UserContract.UserView> implements UserContract.IUserPresenter {
    public UserPresenter(UserContract.UserView userView) {
        super(userView);
    }

    @Override
    public void getUserInfo(boolean isLogin) {
        // The key a=info selects the profile query; isLogin is not sent but is captured by the
        // callback and handed back to the view unchanged with the result.
        Map<String,Object> map= new ArrayMap<>();
        map.put("a","info");
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        ((ApiService)getApiServiceV1(ApiService.class))
                .getPersonalInfo(map)
                .compose(apply())
                .subscribe(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        QLog.e("登录问题：", "保存(刷新用户信息)");
                        if (mView != null) mView.getUserInfoSuccess(isLogin,userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        // Failures log the message and forward only the message text to the view.
                        QLog.e("TAG", message);
                        if (mView != null) mView.getUserInfoError(message);
                    }
                });
    }

    @Override
    public void getUserInfo(String uid) {
        Map<String,Object> map= new ArrayMap<>();
        map.put("a","info");
        map.put("uid", uid);
        ((ApiService)getApiServiceV1(ApiService.class))
                .getPersonalInfo(map)
                .compose(apply())
                .subscribe(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        QLog.e("登录问题：", "保存(刷新用户信息)");
                        if (mView != null) mView.getUserInfoSuccess(true,userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        QLog.e("TAG", message);
                        if (mView != null) mView.getUserInfoError(message);
                    }
                });
    }

    @Override
    public void getUserInfoV2(boolean isLogin) {
        // Uses the version-2 endpoint and adds banword=1 to the body; no a key is sent here.
        Map<String,Object> map= new ArrayMap<>();
		map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
		map.put("banword", "1");
        ((ApiService)getApiServiceV2(ApiService.class))
                .getPersonalInfoV2(map)
                .compose(apply())
                .subscribe(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, String msg) {
                        QLog.e("登录问题：", "保存(刷新用户信息)");
                        if (mView != null) mView.getUserInfoSuccess(isLogin,userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {
                        QLog.e("TAG", message);
                        if (mView != null) mView.getUserInfoError(message);
                    }
                });
    }

    @Override
    public void getUserVipInfo() {
        Map<String,Object> map=new HashMap<>();
        map.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        ((ApiService)getApiServiceV1(ApiService.class))
                .getUserVipInfo(map)
                .compose(apply())
                .subscribe(new RequestCallBack<MyVipInfoDto>() {
                    @Override
                    public void onSuccess(MyVipInfoDto myVipInfoDto, String msg) {
                        if (mView != null) mView.getUserVipInfoSuccess(myVipInfoDto);
                    }

                    @Override
                    public void onFailure(int errorCode, int code, String message) {

                    }
                });
    }
}
