/*
 * Hosts two tabs of the same MyLabelFragment, one for post tags and one for picture tags, in a
 * ViewPager joined to a TabLayout. The two tabs differ only in the "isPic" argument. Both also
 * carry the EXTRA_ADD_TAG flag copied from the launching intent, so the fragments know which mode
 * the screen was opened in. The header's back button closes the activity, and the tab-selection
 * callbacks do nothing.
 */
package com.pellebex.label.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.view.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivityMyBiaoqianBinding;
import com.pellebex.label.ui.fragment.MyLabelFragment;

public class TagActivity extends BaseActivity<ActivityMyBiaoqianBinding> implements TabLayout.OnTabSelectedListener {
    /**
     * The same key is used for the intent extra and for each fragment's argument Bundle.
     */
    public static final String EXTRA_ADD_TAG = "EXTRA_ADD_TAG";
    private boolean isAddTag;

    public static void startActivity(Context context) {
        // Starts the screen without the flag, so init reads it as false.
        if (context != null)
            context.startActivity(new Intent(context, TagActivity.class));
    }

    public static void startActivity(Context context, boolean isAddTag) {
        if (context != null) {
            Intent intent = new Intent(context, TagActivity.class);
            intent.putExtra(EXTRA_ADD_TAG, isAddTag);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityMyBiaoqianBinding> getBindingClass() {
        return ActivityMyBiaoqianBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_biaoqian;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.head.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults to false when the extra is absent, for example when the one-argument
        // startActivity was used.
        isAddTag = getIntent().getBooleanExtra(EXTRA_ADD_TAG, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter gets both the tab layout and the pager, so that tabs added below show up in
        // both.
        TabsAdapter adapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, this);
        Bundle bundleText = new Bundle();
        // isPic false selects the post-tag list. The picture tab below passes true.
        bundleText.putBoolean("isPic", false);
        bundleText.putBoolean(EXTRA_ADD_TAG, isAddTag);
        adapter.addTab("帖子标签", MyLabelFragment.class, bundleText);
        Bundle bundlePic = new Bundle();
        bundlePic.putBoolean("isPic", true);
        bundlePic.putBoolean(EXTRA_ADD_TAG, isAddTag);
        adapter.addTab("图标签", MyLabelFragment.class, bundlePic);

        // Opens on the first tab, the post tags.
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
