/*
 * Checks the mobile number, SMS code and new password on the device, then asks the server through
 * getApiServiceV1 to reset the password. The server replies with a LoginResult, which lets the
 * view log straight in. Failures from the local checks and from the server all arrive at
 * modifyPasswordError.
 */
package com.pellebex.moduleauth.mvp.presenter;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.auth.LoginResult;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.ModifyPasswordContract;

import java.util.Map;

/**
 * Resets the password of the account bound to a mobile number, proven by an SMS code.
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.ModifyPasswordView>
        implements ModifyPasswordContract.IModifyPasswordPresenter {

    public ModifyPasswordPresenter(ModifyPasswordContract.ModifyPasswordView view) {
        super(view);
    }

    @Override
    public void modifyPassword(String mobile, String code, String password, String passwordAgain) {
        // The conditions are tried top to bottom, and the first that holds supplies the message.
        // For example, a valid number with an empty code and an empty password reports only the
        // missing code. A null result means every check passed, and passwordAgain is only
        // compared, never sent.
        String error = !CheckUtils.checkPhone(mobile) ? "请输入正确的手机号"
                : TextUtils.isEmpty(code) ? "请输入验证码"
                : TextUtils.isEmpty(password) ? "请输入新密码"
                : !CheckUtils.checkEqual(password, passwordAgain) ? "两次输入的密码不一致" : null;
        if (error != null) {
            mView.modifyPasswordError(error);
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // Only one copy of the password goes to the server, exactly as typed and not trimmed.
        map.put("password", password);
        getApiServiceV1(ApiService.class)
                .resetPassword(map)
                .compose(apply())
                .subscribe(new RequestCallBack<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result, String msg) {
                        if (mView != null) {
                            mView.modifyPasswordSuccess(result, msg);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.modifyPasswordError(msg);
                        }
                    }
                });
    }
}
