/*
 * Shows one section's post list: the caller passes the section's fid and name, the name becomes
 * the title and the fid goes to a SingleTopicFragment placed in flContainer.
 */
package com.pellebex.section.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.community.ui.fragment.SingleTopicFragment;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ActivitySectionBinding;

/**
 * One section's posts (the section's post list fragment) under the section's name.
 */
@Route(path = "/section/SectionActivity")
public class SectionActivity extends BaseActivity<ActivitySectionBinding> {

    private static final String EXTRA_FID = "EXTRA_FID";
    private static final String EXTRA_NAME = "EXTRA_NAME";

    public static void startActivity(Context context, int fid, String name) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(EXTRA_FID, fid);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_section;
    }

    @Override
    protected Class<ActivitySectionBinding> getBindingClass() {
        return ActivitySectionBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // A missing or empty name falls back to a generic title.
        setTitleText(TextUtils.isEmpty(name) ? "版块" : name);
        // After recreation the fragment manager restores the fragment already there; adding only
        // when the container is empty avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            Bundle args = new Bundle();
            // Without EXTRA_FID in the intent, 0 is passed; the argument key is the same EXTRA_FID
            // string.
            args.putInt(EXTRA_FID, getIntent().getIntExtra(EXTRA_FID, 0));
            SingleTopicFragment fragment = new SingleTopicFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commit();
        }
    }
}
