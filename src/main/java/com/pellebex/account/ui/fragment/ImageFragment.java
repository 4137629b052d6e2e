/*
 * Shows the current account's collected images in a two-column staggered grid. Pages are loaded
 * through CollectionImagePresenter, which answers through the CollectionImageView callbacks. mPage
 * keeps the last PageDto the presenter returned. Setting it to null and calling loadData restarts
 * from the first page; this happens in initData, on a REFRESH_COLLECTION_IMAGE event and after any
 * successful delete. Tapping an image opens a full-size viewer over every loaded image URL, and a
 * long press asks to delete that one image. delete and selectAll work on the items flagged as
 * selected.
 */
package com.pellebex.account.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentImageBinding;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.mvp.contract.CollectionImageContract;
import com.pellebex.account.mvp.presenter.CollectionImagePresenter;
import com.pellebex.account.ui.adapter.CollectionImageAdapter;
import com.pellebex.account.ui.dialog.ShowTypeDialog;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends BaseMvpFragment<FragmentImageBinding> implements CollectionImageContract.CollectionImageView {
    private CollectionImageAdapter mAdapter;

    private CollectionImagePresenter mCollectionImagePresenter;
    /**
     * Page info from the last successful load; null means nothing has been loaded yet. CheckUtils
     * reads it to pick the next request and to tell whether the end has been reached.
     */
    private PageDto mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected Class<FragmentImageBinding> getBindingClass() {
        return FragmentImageBinding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        // Kept in a field as well as added to the list, so the listeners and load methods can call
        // it directly.
        list.add(mCollectionImagePresenter = new CollectionImagePresenter(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.mAdapter.setOnItemClickListener(new OnItemClickListener<CollectionImageDto>() {
            @Override
            public void onItemClicked(List<CollectionImageDto> list, int position) {
                // Builds the URL list from the whole loaded list, so the viewer can page through
                // all images, starting at the tapped position.
                ArrayList<String> imageUrls = new ArrayList<>();
                for (CollectionImageDto dto : list) {
                    imageUrls.add(dto.getImgurl());
                }

                ARouter.getInstance()
                        .build("/common/BigPhotoActivity")
                        .withInt("POSITION", position)
                        .withStringArrayList("imageUrls", imageUrls)
                        .navigation();
            }
        });

        this.mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<CollectionImageDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<CollectionImageDto> data, int position) {
                DialogManager.showConfirmDialog(getChildFragmentManager(), "确认删除吗？", "确定", "取消", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog, View view) {
                        // Deletes by the item's aid. On success, deleteImageSuccess reloads from
                        // the start instead of removing one row.
                        mCollectionImagePresenter.deleteImage(data.get(position).getAid());
                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog, View view) {

                    }
                });
            }
        });

        this.mBinding.recyclerView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the stored page is the last one, no request is sent and the list is told
                // there are no more items.
                if (CheckUtils.isLastPage(mPage)) {
                    showErrorToast("已经是最后一页了");
                    mBinding.recyclerView.setHasMoreItems(false);
                } else {
                    // Asks for the page after the current one; for example, if
                    // CheckUtils.getPage(mPage) gives 2, page 3 is requested.
                    mCollectionImagePresenter.getImage(AccountInfoManager.getInstance().getCurrentAccountUId(), CheckUtils.getPage(mPage) + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh requests page 1 whatever mPage holds.
                mCollectionImagePresenter.getImage(AccountInfoManager.getInstance().getCurrentAccountUId(), 1);
            }
        });
        this.mBinding.layoutSearch.ivShowType.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                int[] location = new int[2];
                mBinding.layoutSearch.ivShowType.getLocationOnScreen(location);
                ShowTypeDialog showTypeDialog = new ShowTypeDialog();
                // Places the dialog just below the icon; for example, an icon top at screen y 300
                // with a measured height of 48 gives y = 348.
                showTypeDialog.setY(mBinding.layoutSearch.ivShowType.getMeasuredHeight() + location[1]);
                showTypeDialog.setOnShowTypeListener(new ShowTypeDialog.OnShowTypeListener() {
                    @Override
                    public void onPosition(int position) {

                    }
                });

                showTypeDialog.show(getChildFragmentManager());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        this.mBinding.layoutSearch.ivShowType.setVisibility(View.GONE);
        // The adapter is created here, so initView must run before initListener, which attaches
        // listeners to it.
        this.mAdapter = new CollectionImageAdapter(mContext);
        this.mBinding.recyclerView.setAdapter(mAdapter);

        this.mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        super.initData();
        mPage = null;
        loadData();
    }

    public void reloadData() {
        mPage = null;
        loadData();
    }

    public void loadData() {
        // Requests the page that CheckUtils derives from mPage, for the current account's uid;
        // after a reset, mPage is null.
        mCollectionImagePresenter.getImage(AccountInfoManager.getInstance().getCurrentAccountUId(), CheckUtils.getPage(mPage));
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("REFRESH_COLLECTION_IMAGE".equals(event.getKey())) {
            reloadData();
        }
    }

    @Override
    public void getImageSuccess(List<CollectionImageDto> list, PageDto page) {
        // Stored before the list is updated, so a following load-more computes its next page from
        // this result.
        this.mPage = page;

        // The second argument tells the adapter whether this is the first page, so a fresh load is
        // told apart from a later page.
        mAdapter.setData(list, CheckUtils.isFirstPage(page));
        // finish stops the refresh or load-more indicator; the empty or data state is then chosen
        // from the adapter's contents.
        this.mBinding.recyclerView.finish();
        if (mAdapter.isEmpty()) {
            mBinding.recyclerView.showEmpty();
        } else {
            mBinding.recyclerView.showData();
        }
    }

    @Override
    public void getImageError(String message) {
        // On failure the images already shown stay in place; only the indicator stops, and the
        // state is chosen from what remains.
        this.mBinding.recyclerView.finish();
        if (mAdapter.isEmpty()) {
            mBinding.recyclerView.showEmpty();
        } else {
            mBinding.recyclerView.showData();
        }
    }

    @Override
    public void deleteImageSuccess() {
        showSuccessToast("删除成功");
        // Restarts from the start so the grid is rebuilt after the removal.
        mPage = null;
        loadData();
    }

    @Override
    public void deleteImageError(String message) {
        showErrorToast(message);
    }

    public void delete() {
        // Sends the selected items only.
        List<CollectionImageDto> items = new ArrayList<>();
        for (CollectionImageDto dto : mAdapter.getItems()) {
            if (dto.isSelect()) {
                items.add(dto);
            }
        }

        // Uses the list overload of deleteImage; the list is passed even when no item is selected
        // and it is empty.
        this.mCollectionImagePresenter.deleteImage(items);
    }

    public void selectAll() {
        // Selects every item; when every item is already selected, clears them all.
        boolean all = true;
        for (CollectionImageDto dto : mAdapter.getItems()) {
            // Ends true only when every item is selected. For example, with 3 items and 2 selected
            // it ends false, so the next loop selects all 3. An empty list leaves it true and
            // nothing changes.
            all = all && dto.isSelect();
        }
        for (CollectionImageDto dto : mAdapter.getItems()) {
            dto.setSelect(!all);
        }

        // Redraws every row, since any number of selection flags may have changed.
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addImageError(String message) {

    }

    @Override
    public void addImageSuccess(List<String> imageIds, String admireImgTitle, String admireImgInfo) {

    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

}
