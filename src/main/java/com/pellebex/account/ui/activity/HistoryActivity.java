/*
 * Shows browsing history in two tabs, URLs first and posts second, wired through TabsAdapter. The
 * title-bar tip asks for confirmation, then clears the history table that matches the current tab.
 * It then posts a CLEAR_HISTORY event for any listeners.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.google.android.material.tabs.TabLayout;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityHistoryBinding;
import com.pellebex.account.ui.fragment.HistoryPostFragment;
import com.pellebex.account.ui.fragment.HistoryUrlFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.dialog.HintDialog;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;

import java.util.List;

public class HistoryActivity extends BaseMvpActivity<ActivityHistoryBinding> {

	/**
	 * A null context is silently ignored.
	 */
	public static void startActivity(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, HistoryActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_history;
	}

	@Override
	protected View getStatusBarOffsetView() {
		// The title bar is the view that is offset below the status bar.
		return mBinding.rlTitleBar;
	}

	@Override
	public void init(Bundle bundle) {
		super.init(bundle);
		// The tab-selection callbacks are empty; the adapter itself keeps the tabs and the pager
		// in step.
		mAdapter = new TabsAdapter(mActivity, mBinding.tabLayout, mBinding.viewPager, new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// onConfirm depends on this order, because it picks the table to clear by the pager's
		// index.
		mAdapter.addTab("网址", HistoryUrlFragment.class, null);
		mAdapter.addTab("帖子", HistoryPostFragment.class, null);
		mBinding.viewPager.setCurrentItem(0);
	}

	private TabsAdapter mAdapter;

	@Override
	public void initListener() {
		mBinding.head.setTipOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HintDialog dialog = new HintDialog();
				dialog.setTitle("是否清空历史记录？");
				dialog.show(getSupportFragmentManager());
				// The listener is set after show. Confirming is the only path that deletes
				// anything.
				dialog.setOnHintListener(new HintDialog.OnHintListener() {
					@Override
					public void onConfirm() {
						// Tab 0 is the URL history, tab 1 the post history
						if (mBinding.viewPager.getCurrentItem() == 0) {
							DatabaseHelper.deleteAllWebHistory();
						} else {
							DatabaseHelper.deleteAllPostHistory();
						}
						// Posted after either deletion, whichever tab was active.
						EventManager.post(new Event("CLEAR_HISTORY"));
					}
				});
			}
		});
	}


	/**
	 * The screen has no presenters, and the database is reached through static DatabaseHelper
	 * calls.
	 */
	@Override
	protected void createPresenter(List<BasePresenter> presenters) {

	}

	@Override
	protected Class<ActivityHistoryBinding> getBindingClass() {
		return ActivityHistoryBinding.class;
	}
}
