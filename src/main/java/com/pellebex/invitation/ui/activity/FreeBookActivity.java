/*
 * Hosts the bookstack fragment under a titled screen, passing it the argument "from" as 1. start()
 * launches the activity, and init adds the fragment into fl_content only on a fresh start.
 */
package com.pellebex.invitation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.bookstack.ui.fragment.BookStackFragment;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ActivityFreeBookBinding;

/**
 * 免费文：书库的免费书单（BookStackFragment，from 1）
 */
public class FreeBookActivity extends BaseActivity<ActivityFreeBookBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FreeBookActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_book;
    }

    @Override
    protected Class<ActivityFreeBookBinding> getBindingClass() {
        return ActivityFreeBookBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(R.string.invitation_free_book);
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when there is no saved state keeps a single copy.
        if (savedInstanceState == null) {
            BookStackFragment fragment = new BookStackFragment();
            Bundle args = new Bundle();
            args.putInt("from", 1);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }
}
