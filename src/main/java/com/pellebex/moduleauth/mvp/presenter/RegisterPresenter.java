/*
 * Checks the user name, password, mobile number and SMS code on the device, then registers the
 * account through getApiServiceV1. A success carries a LoginResult, so the view can log the new
 * user in at once. Errors from the local checks and from the server both go to registerError.
 */
package com.pellebex.moduleauth.mvp.presenter;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.RegisterContract;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.IRegisterPresenter {

    public RegisterPresenter(RegisterContract.RegisterView view) {
        super(view);
    }

    /**
     * Every field is required; the first missing one is reported and nothing is sent.
     */
    @Override
    public void register(String userName, String password, String mobile, String code) {
        // The user name is judged after trimming, so a name made only of spaces counts as missing.
        // The password is not trimmed, so a password of spaces passes.
        String error = TextUtils.isEmpty(userName.trim()) ? "请输入用户名"
                : TextUtils.isEmpty(password) ? "请输入密码"
                : !CheckUtils.checkPhone(mobile) ? "请输入正确的手机号"
                : TextUtils.isEmpty(code) ? "请输入验证码" : null;
        if (error != null) {
            mView.registerError(error);
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // The server receives the trimmed name: " bob " is sent as "bob".
        map.put("username", userName.trim());
        map.put("password", password);
        map.put("mobile", mobile);
        map.put("code", code);
        getApiServiceV1(ApiService.class)
                .register(map)
                .compose(apply())
                .subscribe(new RequestCallBack<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result, String msg) {
                        if (mView != null) {
                            mView.registerSuccess(result, msg);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.registerError(msg);
                        }
                    }
                });
    }
}
