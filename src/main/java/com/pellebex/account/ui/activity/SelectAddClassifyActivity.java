/*
 * Lets the user pick one of five sections and returns the choice to the caller as an int extra
 * under "POSITION". The values are tvDrawerNote 1, tvNote 2, tvImage 3, tvWeb 4 and tvLocalFile 5.
 * Every tap ends the screen with RESULT_OK. Leaving by back sets no result, so Android reports
 * RESULT_CANCELED.
 */
package com.pellebex.account.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivitySelectAddClassifyBinding;

public class SelectAddClassifyActivity extends BaseActivity<ActivitySelectAddClassifyBinding> {
    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_add_classify;
    }

    @Override
    protected Class<ActivitySelectAddClassifyBinding> getBindingClass() {
        return ActivitySelectAddClassifyBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("选择版块");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvDrawerNote.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage(1);
            }
        });
        mBinding.tvNote.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage(2);
            }
        });
        mBinding.tvImage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage(3);
            }
        });
        mBinding.tvWeb.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage(4);
            }
        });
        mBinding.tvLocalFile.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finishPage(5);
            }
        });
    }

    /**
     * Sets the result before finish() so it reaches the caller's onActivityResult. The caller has
     * to read the same "POSITION" key.
     */
    private void finishPage(int position) {
        Intent data = new Intent();
        data.putExtra("POSITION", position);
        setResult(RESULT_OK, data);
        finish();
    }
}
