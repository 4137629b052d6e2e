/*
 * Asks the server through getApiServiceV1 to send an SMS code to a mobile number, and picks the
 * endpoint by purpose. Callers pass one of the three public constants as type to name the purpose.
 * Success and failure both reach the view as a message string.
 */
package com.pellebex.moduleauth.mvp.presenter;

import androidx.collection.ArrayMap;

import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.moduleauth.model.net.ApiService;
import com.pellebex.moduleauth.mvp.contract.SendCodeContract;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Sends a verification code by SMS for registering, binding a phone or resetting the password.
 */
public class SendCodePresenter extends BasePresenter<SendCodeContract.SendCodeView> implements SendCodeContract.ISendCodePresenter {

    /**
     * These values are compared only in sendCode. Any other value, such as 0, selects the reset
     * endpoint just as TYPE_RESET_PASSWORD does.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_BIND_PHONE = 2;
    public static final int TYPE_RESET_PASSWORD = 3;

    public SendCodePresenter(SendCodeContract.SendCodeView view) {
        super(view);
    }

    /**
     * A number that is not 11 characters long is refused without sending anything.
     */
    @Override
    public void sendCode(int type, String mobile) {
        // CheckUtils.checkPhone decides what counts as a valid number, and a refused number never
        // reaches the server.
        if (!CheckUtils.checkPhone(mobile)) {
            mView.sendCodeError("请输入正确的手机号");
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile", mobile);
        ApiService api = getApiServiceV1(ApiService.class);
        // Type 1 maps to sendRegisterCode, 2 to sendBindPhoneCode, and anything else to
        // sendResetCode. All three take the same one-key map.
        Observable<JsonResult<Object>> request = type == TYPE_REGISTER ? api.sendRegisterCode(map)
                : type == TYPE_BIND_PHONE ? api.sendBindPhoneCode(map) : api.sendResetCode(map);
        request.compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        if (mView != null) {
                            // The server's message is shown to the user as it arrives.
                            mView.sendCodeSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(int httpStatus, int code, String msg) {
                        if (mView != null) {
                            mView.sendCodeError(msg);
                        }
                    }
                });
    }
}
