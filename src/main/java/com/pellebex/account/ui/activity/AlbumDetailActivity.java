/*
 * Shows the products in one album as a two-column staggered grid, using the AlbumDto passed in the
 * launching intent. Pages are fetched through AlbumDetailPresenter.getDetail, and results come
 * back to getDetailSuccess or getDetailError, which store the page state and end the refresh
 * indicator. Pull-to-refresh restarts at page 1, and load-more asks for the page after the one
 * stored. The album owner gets an edit toggle in the title bar, and everyone gets a like button.
 * When no album arrives, initData closes the screen.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityAlbumDetailBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.mvp.contract.AlbumDetailContract;
import com.pellebex.account.mvp.presenter.AlbumDetailPresenter;
import com.pellebex.account.ui.adapter.AlbumDetailAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.model.dto.ListProduct;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends BaseMvpActivity<ActivityAlbumDetailBinding> implements AlbumDetailContract.AlbumDetailView {

	private AlbumDetailAdapter mAdapter;
	private AlbumDto mAlbum;
	private AlbumDetailPresenter mAlbumDetailPresenter;
	private PageDto mPage;

	/**
	 * A null context is silently ignored. The album travels as a parcelable extra under "ALBUM",
	 * the same key init reads back.
	 */
	public static void startActivity(Context context, AlbumDto albumDto) {
		if (context != null) {
			Intent intent = new Intent(context, AlbumDetailActivity.class);
			intent.putExtra("ALBUM", albumDto);
			context.startActivity(intent);
		}
	}

	@Override
	protected Class<ActivityAlbumDetailBinding> getBindingClass() {
		return ActivityAlbumDetailBinding.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_album_detail;
	}

	@Override
	public void init(Bundle bundle) {
		super.init(bundle);
		// This stays null when the extra is missing, so every later use of mAlbum is null-checked
		// or only reachable after a null check.
		mAlbum = getIntent().getParcelableExtra("ALBUM");
	}

	@Override
	protected void createPresenter(List<BasePresenter> presenters) {
		// Added to the base list and also kept in a field, so this class can call getDetail and
		// likeAlbum directly.
		presenters.add(mAlbumDetailPresenter = new AlbumDetailPresenter(this));
	}

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	/**
	 * Flipped by the title-bar right text, which is only shown to the album's owner.
	 */
	private boolean isEdit;

	@Override
	protected void initView() {
		super.initView();
		setTitleText("专辑");
		mAdapter = new AlbumDetailAdapter(mContext);
		mBinding.recyclerView.setAdapter(mAdapter);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// GAP_HANDLING_NONE keeps items in the span they were first laid out in, instead of
		// shuffling them to fill gaps.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		((DefaultItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		((SimpleItemAnimator) mBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		// Change animations are off and take zero time, so the full rebind after toggling edit
		// mode does not animate.
		mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
		// With auto load-more off, the next page is only requested when the user explicitly pulls
		// up.
		mBinding.recyclerView.setEnableAutoLoadMore(false);
		mBinding.recyclerView.setAutoLoadMore(false);
		mBinding.recyclerView.setLayoutManager(layoutManager);
		// The edit button appears only when the album's uid is non-empty and equals the signed-in
		// account's uid.
		if (mAlbum != null && !TextUtils.isEmpty(mAlbum.getUid()) && mAlbum.getUid().equals(AccountInfoManager.getInstance().getCurrentAccountUId())) {
			setRightText("编辑");
		}
		initUserInfo();
	}

	@Override
	protected void onRightTextClicked(View view) {
		super.onRightTextClicked(view);
		isEdit = !isEdit;
		setRightText(isEdit ? "完成" : "编辑");
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void initListener() {
		mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Once the stored page is the last one, no request is made and the list shows its
				// no-more-data footer instead.
				if (CheckUtils.isLastPage(mPage)) {
					mBinding.recyclerView.setHasMoreItems(false);
					mBinding.recyclerView.finishLoadMoreWithNoMoreData();
					return;
				}
				if (mAlbum != null) {
					// Asks for the page after the last one loaded, so after page 2 it requests
					// page 3.
					mAlbumDetailPresenter.getDetail(mAlbum.getZid(), CheckUtils.getPage(mPage) + 1);
				}
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				if (mAlbum != null) {
					// Refresh always restarts at page 1, which getDetailSuccess treats as a first
					// page.
					mAlbumDetailPresenter.getDetail(mAlbum.getZid(), 1);
				}
			}
		});
		mAdapter.setOnItemClickListener(new OnItemClickListener<ListProduct>() {
			@Override
			public void onItemClicked(List<ListProduct> data, int position) {
				ListProduct product = data.get(position);
				// A product with a mid other than empty or "0" opens its shopping detail page.
				if (!TextUtils.isEmpty(product.getMid()) && !TextUtils.equals("0", product.getMid())) {
					ARouter.getInstance().build("/label/ShoppingDetailActivity")
							.withString("EXTRA_TID", product.getMid())
							.navigation();
				} else {
					// Otherwise the viewer gets every item's url in list order plus the clicked
					// position, so it can open on that image and swipe across the rest.
					ArrayList<String> images = new ArrayList<>();
					for (ListProduct listProduct : data) {
						images.add(listProduct.getUrl());
					}
					ARouter.getInstance().build("/common/BigPhotoActivity")
							.withStringArrayList("imageUrls", images)
							.withInt("POSITION", position)
							.navigation();
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		if (mAlbum != null) {
			mAlbumDetailPresenter.getDetail(mAlbum.getZid(), 1);
		} else {
			// Without an album there is nothing to load, so the user is told and the activity
			// closes.
			showErrorToast("无效专辑");
			finish();
		}
	}

	private void initUserInfo() {
		if (mAlbum != null) {
			ImageLoader.loadRoundImage(mContext, mAlbum.getFace(), mBinding.face, 300, new CenterCrop());
			mBinding.name.setText(mAlbum.getUsername());
			mBinding.desc.setText(mAlbum.getName());
			// Only attached when an album exists, which lets like() use mAlbum without a null
			// check.
			mBinding.likeBtn.setOnClickListener(new SingleListener() {
				@Override
				public void onSingleClick(View view) {
					like();
				}
			});
		}
	}

	private void like() {
		// The loading indicator is shown before the request goes out.
		showLoading();
		mAlbumDetailPresenter.likeAlbum(mAlbum.getZid());
	}

	@Override
	public void getDetailSuccess(List<ListProduct> data, PageDto page) {
		// Kept for load-more, which derives the next page number and the last-page check from it.
		mPage = page;
		// The flag tells the adapter whether this result is the first page or a later one.
		mAdapter.setData(data, CheckUtils.isFirstPage(page));
		// Ends whichever refresh or load-more indicator is running. The error path does the same,
		// so the list never stays stuck loading.
		mBinding.recyclerView.finish();
	}

	@Override
	public void getDetailError(String msg) {
		showErrorToast(msg);
		// mPage is left unchanged, so the next load-more asks for the same page again.
		mBinding.recyclerView.finish();
	}

	@Override
	public void likeAlbumSuccess() {
		showSuccessToast("喜欢成功");
	}

	@Override
	public void likeAlbumError(String message) {
		showErrorToast(message);
	}
}
