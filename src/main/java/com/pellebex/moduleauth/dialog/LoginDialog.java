/*
 * Login dialog offering account and password sign-in, registration, password recovery, a visitor
 * entry and three social platform logins. Every button first dismisses the dialog. Register then
 * opens `RegisterActivity` itself; every other button forwards its choice to `OnLoginListener` if
 * one is set. With no listener set, those other buttons just close the dialog. The listener is
 * attached through the chaining setter before the dialog is shown.
 */
package com.pellebex.moduleauth.dialog;

import android.view.View;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.social.Platform;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogLoginBinding;
import com.pellebex.moduleauth.ui.activity.RegisterActivity;

public class LoginDialog extends BaseDialog<DialogLoginBinding>{

    /**
     * Receives every user choice except registration; may be null, and each click handler checks
     * for that.
     */
    private OnLoginListener mOnLoginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    protected Class<DialogLoginBinding> getBindingClass() {
        return DialogLoginBinding.class;
    }

    @Override
    protected void initView() {
        // Back presses and outside taps do not close the dialog, so it only ends through one of
        // the buttons below.
        setCancelable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnRegister.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Registration does not go through the listener; it launches `RegisterActivity`
                // with the dialog's context directly.
                dismiss();
                RegisterActivity.start(mContext);
            }
        });
        mBinding.loginBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    // Field text is passed through unchanged, so empty or whitespace-only names
                    // and passwords reach `onLogin` as they are.
                    String name = mBinding.userName.getText().toString();
                    String password = mBinding.userPassword.getText().toString();
                    mOnLoginListener.onLogin(name, password);
                }
            }
        });
        mBinding.forget.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    mOnLoginListener.onForgetPassword();
                }
            }
        });
        mBinding.guangguang.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    mOnLoginListener.onVisitor();
                }
            }
        });
        mBinding.wechatLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    // Social logins use the `onLogin(Platform)` overload; the platform constant is
                    // the only data passed.
                    mOnLoginListener.onLogin(Platform.WE_CHAT);
                }
            }
        });
        mBinding.qqLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLogin(Platform.QQ);
                }
            }
        });
        mBinding.sinaLogin.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLogin(Platform.SINA);
                }
            }
        });
    }

    public OnLoginListener getOnLoginListener() {
        return mOnLoginListener;
    }

    /**
     * Returns this dialog so setup can chain, e.g. `new
     * LoginDialog().setOnLoginListener(listener)`.
     */
    public LoginDialog setOnLoginListener(OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
        return this;
    }

    /**
     * Callbacks for the dialog's outcomes; the two `onLogin` overloads separate credential login
     * from platform login.
     */
    public interface OnLoginListener {
        void onLogin(String userName, String userPassword);
        void onForgetPassword();
        void onVisitor();
        void onLogin(Platform platform);
    }
}
