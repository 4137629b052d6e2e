/*
 * Order-confirmation screen for one product. It takes the goods id and stock count from the intent
 * and lets the user pick a quantity between 1 and the stock. It collects recipient name, phone,
 * area and address, then sends them through DataProvider.submitShopping with a loading indicator
 * shown until the reply. It uses no presenter. The location button requests location permission
 * when fine location is missing, and an activity result with REQUEST_LOCATION_CODE fills the
 * address field.
 */
package com.pellebex.shopping.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.volley.GsonHttpConnection;
import android.volley.msg.Msg;

import androidx.core.app.ActivityCompat;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.reader.model.net.DataProvider;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ActivityShoppingSubmitBinding;

import java.util.List;

/**
 * 确认收货信息
 */
public class ShoppingSubmitActivity extends BaseMvpActivity<ActivityShoppingSubmitBinding> {
    /**
     * Request code matched in onActivityResult for a result carrying an "address" extra.
     */
    private static final int REQUEST_LOCATION_CODE = 1;
    /**
     * Request code passed with the location permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 2;
    private static final String EXTRA_COUNT = "EXTRA_COUNT";
    private static final String EXTRA_GID = "EXTRA_GID";

    /**
     * Goods id from EXTRA_GID, sent with the order.
     */
    private String mGid;
    /**
     * Chosen quantity, starting at 1 and changed only by add and reduce.
     */
    private int mCount;
    /**
     * Stock from EXTRA_COUNT; the upper bound for add.
     */
    private int mTotal;

    /**
     * A null context starts nothing; count is the stock limit and id is the goods id.
     */
    public static void startActivity(Context context, int count, String id) {
        if (context != null) {
            Intent intent = new Intent(context, ShoppingSubmitActivity.class);
            intent.putExtra(EXTRA_COUNT, count);
            intent.putExtra(EXTRA_GID, id);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityShoppingSubmitBinding> getBindingClass() {
        return ActivityShoppingSubmitBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_submit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("确认购物");
        // The four rows share one item layout, so each label is set here on its tvKey, while
        // submit reads the entered text from its tvInput.
        mBinding.revNameItem.tvKey.setText("收货人姓名");
        mBinding.phoneItem.tvKey.setText("手机号码");
        mBinding.areaItem.tvKey.setText("所在地区");
        mBinding.locationItem.tvKey.setText("详细地址");
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        Intent intent = getIntent();
        mGid = intent.getStringExtra(EXTRA_GID);
        // A missing count defaults to 0.
        mTotal = intent.getIntExtra(EXTRA_COUNT, 0);
        mBinding.total.setText(String.format("库存%d", mTotal));
        // Quantity starts at 1 and is shown before any button press.
        mCount = 1;
        updateCount();
    }

    @Override
    public void initListener() {
        mBinding.location.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Permission is requested only when fine location is not already granted; coarse
                // and fine are asked for together.
                if (ActivityCompat.checkSelfPermission(ShoppingSubmitActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShoppingSubmitActivity.this, new String[] {
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_LOCATION_PERMISSION_CODE);
                }
            }
        });
        mBinding.add.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                add();
            }
        });
        mBinding.reduce.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                reduce();
            }
        });
        mBinding.sureBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                submit();
            }
        });
    }

    /**
     * Called after every change to mCount so the label matches it.
     */
    private void updateCount() {
        mBinding.count.setText(String.valueOf(mCount));
    }

    private void add() {
        // With mTotal 3, presses take the count 1, 2, 3 and then stop.
        if (mCount < mTotal) {
            mCount++;
            updateCount();
        }
    }

    private void reduce() {
        // The floor is 1, so repeated presses never bring the quantity below one.
        if (mCount > 1) {
            mCount--;
            updateCount();
        }
    }

    /**
     * Fields are checked in the order name, phone, area, address. The method returns silently at
     * the first empty one; only when all four are filled is the order sent, and the server's
     * answer shown.
     */
    private void submit() {
        String name = mBinding.revNameItem.tvInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String phone = mBinding.phoneItem.tvInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String area = mBinding.areaItem.tvInput.getText().toString();
        if (TextUtils.isEmpty(area)) {
            return;
        }
        String location = mBinding.locationItem.tvInput.getText().toString();
        if (TextUtils.isEmpty(location)) {
            return;
        }
        showLoading();
        // Area and detail are joined with one space, so "A" and "B" are sent as "A B". The
        // quantity is mCount and the remark is the feedback text, which may be empty. Both
        // callbacks dismiss the loading indicator shown above.
        DataProvider.submitShopping(this, name, phone, area + " " + location, mGid, mCount, mBinding.feedback.getText().toString(), new GsonHttpConnection.OnResultListener<Msg>() {
            @Override
            public void onSuccess(Msg result) {
                dismissLoading();
                showSuccessToast(result.getMessage());
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoading();
                showErrorToast(msg);
            }
        });
    }

    /**
     * No presenter is registered; submit calls DataProvider directly.
     */
    @Override
    protected void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass call above.
        if (requestCode == REQUEST_LOCATION_CODE) {
            onResultLocation(resultCode, data);
        }
    }

    private void onResultLocation(int resultCode, Intent data) {
        // A cancelled result, a missing intent or an empty address leaves the field as it was.
        if (resultCode == RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                mBinding.locationItem.tvInput.setText(address);
                // Puts the cursor after the inserted address.
                mBinding.locationItem.tvInput.setSelection(address.length());
            }
        }
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
