/*
 * Checks the mobile number and SMS code locally, then posts them to the bind-phone endpoint and
 * passes the outcome to the view. Input that fails the local checks is rejected before any request
 * is made. The server's result, or its failure message, reaches the view through the contract's
 * two callbacks.
 */
package com.pellebex.moduleauth.mvp.presenter;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.model.bean.ThirdBindPhoneDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.BindPhoneContract;

import java.util.Map;

/**
 * Binds a mobile number, proven by an SMS code, to the logged-in account.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneView> implements BindPhoneContract.IBindPhonePresenter {

    public BindPhonePresenter(BindPhoneContract.BindPhoneView view) {
        super(view);
    }

    @Override
    public void bindPhone(String mobile, String code) {
        // The phone check runs first, so an invalid mobile with an empty code reports only the
        // mobile message. error stays null only when CheckUtils.checkPhone accepts the mobile and
        // code is neither null nor empty.
        String error = !CheckUtils.checkPhone(mobile) ? "请输入正确的手机号"
                : TextUtils.isEmpty(code) ? "请输入验证码" : null;
        if (error != null) {
            mView.bindPhoneError(error);
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // The keys "mobile" and "code" are the form field names the bindPhone endpoint is declared
        // to take.
        map.put("mobile", mobile);
        map.put("code", code);
        getApiServiceV1(ApiService.class)
                .bindPhone(map)
                .compose(apply())
                .subscribe(new RequestCallBack<ThirdBindPhoneDto>() {
                    @Override
                    public void onSuccess(ThirdBindPhoneDto dto, String msg) {
                        // Each callback checks that the view is still non-null before forwarding.
                        if (mView != null) {
                            mView.bindPhoneSuccess(dto);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            // Only the message is forwarded. The HTTP status and the result code
                            // are not passed on.
                            mView.bindPhoneError(msg);
                        }
                    }
                });
    }
}
