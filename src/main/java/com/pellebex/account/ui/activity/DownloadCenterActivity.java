/*
 * Hosts a four-tab download center (images, posts, downloads, web URLs) in a ViewPager2 linked to
 * a TabLayout, under a themed status bar. The add button opens a menu placed just under it. The
 * menu can route to a drawing screen or a publish screen, or reveal an inline URL input. Sending a
 * URL asks WebUrlClassifyPresenter for the URL classifications, and the success callback opens a
 * dialog to pick one or create a new one. Creating a classification triggers a refetch with an
 * empty URL, which the success callback ignores.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityDownloadCenterBinding;
import com.pellebex.account.ui.dialog.AddContentDialog;
import com.pellebex.account.ui.fragment.FileFragment;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.account.ui.fragment.WebFragment;
import com.pellebex.common.model.dto.ViewpagerBean;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.dialog.CreateUrlClassifyDialog;
import com.pellebex.qmlikecommon.ui.dialog.SelectUrlClassifyDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadCenterActivity extends BaseMvpActivity<ActivityDownloadCenterBinding> implements WebUrlClassifyContract.WebUrlClassifyView {

	/**
	 * Unlike the other launchers, this one has no null check, so the context must be non-null.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, DownloadCenterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected Class<ActivityDownloadCenterBinding> getBindingClass() {
		return ActivityDownloadCenterBinding.class;
	}

	@Override
	protected View getStatusBarOffsetView() {
		// The back icon is the view that titleBarMarginTop pushes below the status bar in
		// initView.
		return mBinding.ivBack;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_download_center;
	}

	@Override
	protected void createPresenter(List<BasePresenter> presenters) {
		// The field is declared further down, and the view callbacks near the end of the class use
		// it.
		presenters.add(mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this));
	}

	/**
	 * mPages supplies the tab titles in the order createFragment builds the pages, so its order
	 * sets the tab positions.
	 */
	private List<ViewpagerBean> mPages = new ArrayList<>();
	/**
	 * Attached in initView and detached in onDestroy.
	 */
	private TabLayoutMediator mMediator;

	/**
	 * getItemCount reads mPages each time it is called, so the page count follows whatever
	 * initView adds.
	 */
	private FragmentStateAdapter mAdapter = new FragmentStateAdapter(this) {
		@NonNull
		@Override
		public Fragment createFragment(int position) {
			// A new instance each time, in the order of the pages added in initView.
			switch (position) {
				case 0:
					return new ImageFragment();
				case 1:
					return new NewPostFragment();
				case 2:
					return new FileFragment();
				default:
					// Position 3, and any later position, gets a WebFragment.
					return new WebFragment();
			}
		}

		@Override
		public int getItemCount() {
			return mPages.size();
		}
	};

	@Override
	protected void initView() {
		super.initView();
		mBinding.viewPager.setAdapter(mAdapter);
		// Each entry's title labels the tab at the same position; createFragment builds the pages
		// shown.
		mPages.add(new ViewpagerBean("图片", new ImageFragment()));
		mPages.add(new ViewpagerBean("帖子", new NewPostFragment()));
		mPages.add(new ViewpagerBean("我的下载", new FileFragment()));
		mPages.add(new ViewpagerBean("网址", new WebFragment()));
		// The mediator calls onConfigureTab once per page position, and each tab takes its title
		// from mPages at that index.
		mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
				tab.setText(mPages.get(position).getTitle());
			}
		});
		mMediator.attach();
		// Clears earlier bar settings, keeps the window out of full screen, lets the layout adjust
		// for the keyboard, uses dark status-bar text and offsets ivBack below the status bar.
		ImmersionBar immersionBar = ImmersionBar.with(this)
				.reset()
				// 重置所有之前的参数
				.fullScreen(false)
				// 是否全屏
				.keyboardEnable(true)
				// 解决软键盘与底部输入框冲突问题
				.statusBarDarkFont(true, 0.2f)
				.titleBarMarginTop(getStatusBarOffsetView());

		if (hideStatusBar()) {
			immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
		}
		// None of the settings above take effect until init is called.
		immersionBar.init();
	}

	@Override
	protected void initListener() {
		super.initListener();
		mBinding.ivBack.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
			}
		});
		mBinding.ivAdd.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				// The dialog's y is the button's screen top plus its height, so a button at y 120
				// that is 48 tall places the menu at 168.
				int[] location = new int[2];
				mBinding.ivAdd.getLocationOnScreen(location);
				AddContentDialog dialog = new AddContentDialog();
				dialog.setY(location[1] + mBinding.ivAdd.getMeasuredHeight());
				dialog.setOnAddContentListener(new AddContentDialog.OnAddContentListener() {
					@Override
					public void onPosition(int pos) {
						// Only menu positions 1, 2 and 4 are handled. Any other position just
						// closes the menu with no action.
						switch (pos) {
							case 1:
								ARouter.getInstance().build("/design/NoteDrawerActivity").navigation();
								break;
							case 2: {
								ARouter.getInstance().build("/section/PublishInvitationActivity2").navigation();
							}
							break;
							case 4:
								mBinding.layoutAddUrl.getRoot().setVisibility(View.VISIBLE);
								break;
						}
					}
				});
				dialog.show(getSupportFragmentManager());
			}
		});
		mBinding.layoutAddUrl.btnCancel.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
			}
		});
		mBinding.layoutAddUrl.btnSend.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				// The input is hidden first, then the typed text is sent as the URL to classify.
				mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
				mWebUrlClassifyPresenter.getWebUrlClassify(mBinding.layoutAddUrl.etInput.getText().toString());
			}
		});
		mBinding.layoutAddUrl.etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 500, so 37 characters read "37/500".
				mBinding.layoutAddUrl.tvWordCount.setText(s.length() + "/500");
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The null check and the reset to null keep a second onDestroy, or one that runs before
		// initView, from touching a missing mediator.
		if (mMediator != null) {
			mMediator.detach();
			mMediator = null;
		}
		super.onDestroy();
	}
	
	private WebUrlClassifyPresenter mWebUrlClassifyPresenter;

	@Override
	public void getWebUrlClassifySuccess(List<UrlClassifyDto> data, String url) {
		// An empty url shows no dialog. This is the case after the refetch in
		// getAddUrlClassifySuccess.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		SelectUrlClassifyDialog dialog = new SelectUrlClassifyDialog();
		dialog.setUrl(url);
		dialog.setExtractImage(true);
		dialog.setClassifies(data);
		dialog.setOnSelectUrlClassifyListener(new SelectUrlClassifyDialog.OnSelectUrlClassifyListener() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onCreate() {
				// Shown on top of the selection dialog. The name entered is passed to
				// addWebUrlClassify, and success lands in getAddUrlClassifySuccess.
				CreateUrlClassifyDialog dialog = new CreateUrlClassifyDialog();
				dialog.setOnCreateUrlClassifyListener(new CreateUrlClassifyDialog.OnCreateUrlClassifyListener() {
					@Override
					public void onCreate(String nickname) {
						mWebUrlClassifyPresenter.addWebUrlClassify(nickname);
					}
				});
				dialog.show(getSupportFragmentManager());
			}
		});
		dialog.show(getSupportFragmentManager());
	}

	@Override
	public void getWebUrlClassifyError(String msg) {
		showErrorToast(msg);
	}

	@Override
	public void getAddUrlClassifySuccess() {
		showSuccessToast("添加分类成功");
		// Refetches with an empty string, so the resulting success callback returns before opening
		// another dialog.
		mWebUrlClassifyPresenter.getWebUrlClassify("");
	}

	@Override
	public void deleteUrlClassifyError(String msg) {

	}

	@Override
	public void deleteUrlClassifySuccess() {

	}
}
