/*
 * Logs the user in with account and password, or with the platform account's details after a
 * third-party authorisation, always through getApiServiceV1. Every path builds a parameter map,
 * composes the request with apply() and subscribes a RequestCallBack that hands the LoginResult or
 * the failure message to the view. The three third-party methods share socialParams for the body
 * and socialLogin for sending. They differ only in the endpoint and in which view methods they
 * call.
 */
package com.pellebex.moduleauth.mvp.presenter;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.social.auth.SocialLoginBuilder;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.LoginContract;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Account login, and the app-server login that follows a third-party authorisation.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.ILoginPresenter {

    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    /**
     * Refuses an empty account or password without sending anything.
     */
    @Override
    public void login(String userName, String password) {
        // The checks run in order, so with both fields empty only the account prompt is shown.
        if (TextUtils.isEmpty(userName)) {
            mView.loginError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.loginError("请输入密码");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("username", userName);
        map.put("password", password);
        getApiServiceV1(ApiService.class)
                .login(map)
                .compose(apply())
                .subscribe(new RequestCallBack<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result, String msg) {
                        if (mView != null) {
                            // The constant LOGIN_ACCOUNT tells the view which kind of login this
                            // was and comes with the server's message. The third-party success
                            // methods receive only the result.
                            mView.loginSuccess(result, "LOGIN_ACCOUNT", msg);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.loginError(msg);
                        }
                    }
                });
    }

    @Override
    public void getWeChatInfo(SocialLoginBuilder.WeChatInfo info) {
        // weChatLogin takes the map from socialParams. A failure here goes to the general
        // loginError, while getQQInfo and getSinaInfo report through their own error methods.
        socialLogin(getApiServiceV1(ApiService.class).weChatLogin(socialParams(info)), new RequestCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, String msg) {
                if (mView != null) {
                    mView.wechatLoginSuccess(result);
                }
            }

            @Override
            public void onFailure(int httpStatus, int code, String msg) {
                if (mView != null) {
                    mView.loginError(msg);
                }
            }
        });
    }

    @Override
    public void getQQInfo(SocialLoginBuilder.QQInfo info) {
        socialLogin(getApiServiceV1(ApiService.class).qqLogin(socialParams(info)), new RequestCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, String msg) {
                if (mView != null) {
                    mView.qqLoginSuccess(result);
                }
            }

            @Override
            public void onFailure(int httpStatus, int code, String msg) {
                if (mView != null) {
                    mView.qqLoginError(msg);
                }
            }
        });
    }

    @Override
    public void getSinaInfo(SocialLoginBuilder.SinaInfo info) {
        socialLogin(getApiServiceV1(ApiService.class).weiboLogin(socialParams(info)), new RequestCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result, String msg) {
                if (mView != null) {
                    mView.sinaLoginSuccess(result);
                }
            }

            @Override
            public void onFailure(int httpStatus, int code, String msg) {
                if (mView != null) {
                    mView.sinaLoginError(msg);
                }
            }
        });
    }

    /**
     * The platform account the authorisation handed back: its id, name and avatar.
     */
    private Map<String, Object> socialParams(SocialLoginBuilder.Info info) {
        // WeChatInfo, QQInfo and SinaInfo are all passed in here, so each must be a
        // SocialLoginBuilder.Info. The server gets the same three keys whichever platform was
        // used.
        Map<String, Object> map = new ArrayMap<>();
        map.put("openid", info.getOpenId());
        map.put("nickname", info.getNickName());
        map.put("face", info.getAvatar());
        return map;
    }

    private void socialLogin(Observable<JsonResult<LoginResult>> request, RequestCallBack<LoginResult> callBack) {
        // Subscribing is what sends the request, with the same apply() step the account login
        // uses. The given callback then receives the reply.
        request.compose(apply()).subscribe(callBack);
    }
}
