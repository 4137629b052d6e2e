/*
 * Lets the user pick one URL classify from a list handed in through the "URL_CLASSIFY" parcelable
 * extra and returns that list under the same key. initView shows the items in a flow view through
 * UrlClassifyAdapter, the item listener keeps at most one item's select flag true, and the confirm
 * text sets RESULT_OK. Leaving any other way sets no result, so the caller sees a cancel.
 */
package com.pellebex.qmlikecommon.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ActivitySelectUrlClassifyBinding;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.ui.adapter.UrlClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectUrlClassifyActivity extends BaseActivity<ActivitySelectUrlClassifyBinding> {

    private ArrayList<UrlClassifyDto> mClassifies;
    private UrlClassifyAdapter mAdapter;


    public static void startForResult(Activity activity, ArrayList<UrlClassifyDto> classifies, int requestCode) {
        Intent intent = new Intent(activity, SelectUrlClassifyActivity.class);
        intent.putExtra("URL_CLASSIFY", classifies);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The Fragment variant starts from the fragment, so the result is delivered to that fragment's
     * onActivityResult.
     */
    public static void startForResult(Fragment fragment, ArrayList<UrlClassifyDto> classifies, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectUrlClassifyActivity.class);
        intent.putExtra("URL_CLASSIFY", classifies);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Class<ActivitySelectUrlClassifyBinding> getBindingClass() {
        return ActivitySelectUrlClassifyBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mClassifies = getIntent().getParcelableArrayListExtra("URL_CLASSIFY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_url_classify;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("选择分类");
        setRightText("确认");
        mAdapter = new UrlClassifyAdapter(mContext);
        mBinding.flowView.setAdapter(mAdapter);
        // The true flag is passed to the adapter with the list; its meaning is decided by
        // UrlClassifyAdapter.
        mAdapter.setItem(mClassifies, true);
    }

    @Override
    protected void onRightTextClicked(View v) {
        super.onRightTextClicked(v);
        Intent intent = new Intent();
        // Returns the same list that came in, with each dto's current select flag, for the caller
        // to find the chosen classify.
        intent.putExtra("URL_CLASSIFY", mClassifies);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses mAdapter, so initView must have built it before this runs.
        mAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<UrlClassifyDto>() {
            @Override
            public void onItemClicked(List<UrlClassifyDto> options, int position) {
                // Single choice: every flag is cleared before the tapped one is set, then the flow
                // view redraws.
                for (UrlClassifyDto dto : options) {
                    dto.setSelect(false);
                }
                options.get(position).setSelect(true);

                mAdapter.notifyChanged();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
