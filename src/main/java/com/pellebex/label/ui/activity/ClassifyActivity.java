/*
 * Hosts two tab fragments in one container, TextFragment at index 0 and PictureFragment at index
 * 1, and switches between them with show/hide rather than replace. The starting tab comes from the
 * "position" extra read in init. initView creates and attaches both fragments, initData applies
 * the starting tab, and the tab buttons repeat the same switch on click. Each switch keeps three
 * things in step: the buttons' selected state, each fragment's user-visible hint, and which
 * fragment is shown.
 */
package com.pellebex.label.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.BaseFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivityClassifyBinding;
import com.pellebex.label.ui.fragment.PictureFragment;
import com.pellebex.label.ui.fragment.TextFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity<ActivityClassifyBinding> {

    /**
     * Tab to open first: 0 means the text tab, and any other value means the picture tab.
     */
    private int mPosition;
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Without the extra, init reads the default 0, so this overload opens on the text tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected Class<ActivityClassifyBinding> getBindingClass() {
        return ActivityClassifyBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // For example, start(context, 1) gives mPosition 1, and initData then shows
        // PictureFragment and hides TextFragment.
        mPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        mFragments.add(TextFragment.newInstance());
        mFragments.add(PictureFragment.newInstance());
        // Both fragments are added to fl_content in one transaction, and commitNow runs it
        // immediately. They are therefore attached before their visibility hints are set and
        // before initData shows or hides them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, mFragments.get(0))
                .add(R.id.fl_content, mFragments.get(1)).commitNow();
        // These default hints favour the text tab; initData overwrites them when mPosition is not
        // 0.
        mFragments.get(0).setUserVisibleHint(true);
        mFragments.get(1).setUserVisibleHint(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs initView to have filled mFragments first, since get(0) and get(1) throw on an
        // empty list.
        if (mPosition == 0) {
            mBinding.btnTag.setSelected(true);
            mBinding.btnPic.setSelected(false);
            mFragments.get(0).setUserVisibleHint(true);
            mFragments.get(1).setUserVisibleHint(false);
            getSupportFragmentManager().beginTransaction()
                    .show(mFragments.get(0)).hide(mFragments.get(1)).commit();
        } else {
            mBinding.btnPic.setSelected(true);
            mBinding.btnTag.setSelected(false);
            mFragments.get(0).setUserVisibleHint(false);
            mFragments.get(1).setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .show(mFragments.get(1)).hide(mFragments.get(0)).commit();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Runs the same switch as the else branch of initData, selecting the picture tab on each
        // tap.
        mBinding.btnPic.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.btnPic.setSelected(true);
                mBinding.btnTag.setSelected(false);
                mFragments.get(0).setUserVisibleHint(false);
                mFragments.get(1).setUserVisibleHint(true);
                getSupportFragmentManager().beginTransaction()
                        .show(mFragments.get(1)).hide(mFragments.get(0)).commit();
            }
        });

        // Mirror of the picture handler, restoring the text tab.
        mBinding.btnTag.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.btnTag.setSelected(true);
                mBinding.btnPic.setSelected(false);
                mFragments.get(0).setUserVisibleHint(true);
                mFragments.get(1).setUserVisibleHint(false);
                getSupportFragmentManager().beginTransaction()
                        .show(mFragments.get(0)).hide(mFragments.get(1)).commit();
            }
        });

        // Opens TagActivity without changing the current tab.
        mBinding.btnMine.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                TagActivity.startActivity(mContext);
            }
        });
    }
}
