/*
 * Collects a name and an identity card number in a modal dialog, checks them locally, and passes
 * them to a VerifiedPresenter, which reports back through verifiedSuccess or verifiedError. The
 * presenter field is assigned only in createPresenter, so the submit handler relies on that call
 * having happened first.
 */
package com.pellebex.moduleauth.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.mvp.contract.VerifiedContract;
import com.pellebex.common.mvp.presenter.VerifiedPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogVerifiedBinding;

import java.util.List;

/**
 * 认证的dialog
 */
public class VerifiedDialog extends BaseMvpDialog<DialogVerifiedBinding> implements VerifiedContract.VerifiedView{

    private VerifiedPresenter mVerifiedPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verified;
    }

    @Override
    protected Class<DialogVerifiedBinding> getBindingClass() {
        return DialogVerifiedBinding.class;
    }

    @Override
    protected void initView() {
        // Cancelling is turned off on both the dialog fragment and its underlying dialog, and
        // outside touches are ignored, so only the cancel button or a successful verification
        // closes it. The window is 80% of the screen width, e.g. 864 px on a 1080 px screen.
        setCancelable(false);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mWindow.setLayout((int)(UiUtils.getScreenWidth()*0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                VerifiedDialog.this.dismiss();
            }
        });
        mBinding.tvSubmit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The checks run in this order and stop at the first failure: empty name, empty
                // card number, then the card format check. With both fields empty, only the name
                // error is shown.
                String cardNumber = mBinding.etCard.getText().toString();
                String name = mBinding.etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    VerifiedDialog.this.showError("请输入名字！");
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    VerifiedDialog.this.showError("请输入身份证号！");
                    return;
                }

                if (!CheckUtils.checkIdentityCard(cardNumber)) {
                    VerifiedDialog.this.showError("请输入正确格式身份证！");
                    return;
                }
                // The card number comes first and the name second.
                mVerifiedPresenter.verified(cardNumber, name);

            }
        });

        Log.d("小姐姐", "身材很好的小姐姐");

    }

    @Override
    protected void createPresenter(List<BasePresenter> basePresenterList) {
        // Adding the presenter to the base class's list and keeping it in the field happen in the
        // same step.
        basePresenterList.add(mVerifiedPresenter = new VerifiedPresenter(this));
    }

    @Override
    public void verifiedSuccess() {
        dismiss();
        showSuccess("认证成功");
    }

    @Override
    public void verifiedError(String msg) {
        showError(msg);
    }
}
