/*
 * Shows the user's collected posts as a paged list that switches between a three-column grid and a
 * single column, with search, sort, follow and unfollow, and deletion of several items at once.
 * Every list request goes through MyPostCollectionPresenter.myPostCollection with the current
 * keyword and sort, and the result comes back through myPostCollectionSuccess or
 * myPostCollectionError. Follow actions go through FollowPresenter and return through the follow
 * callbacks. mSelect and the adapter's select flag together decide whether a tap toggles an item
 * or opens the post. showGrid and every listener use mAdapter and mManager, which initView
 * creates.
 */
package com.pellebex.account.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.GridSpacingItemDecoration;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentNewPostBinding;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.account.mvp.contract.MyPostCollectionContract;
import com.pellebex.account.mvp.presenter.MyPostCollectionPresenter;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.account.ui.adapter.PostCollectionAdapter;
import com.pellebex.account.ui.dialog.SortPostDialog;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.cache.CacheManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

/**
 * 帖子收藏
 */
public class NewPostFragment extends BaseMvpFragment<FragmentNewPostBinding> implements FollowContract.FollowView, MyPostCollectionContract.MyPostCollectionView {

    private FollowPresenter mFollowPresenter;

    private PostCollectionAdapter mAdapter;

    /**
     * When true, a tap toggles the item's selection instead of opening the post; it is set by a
     * long press, by the edit-state event and by setSelect.
     */
    private boolean mSelect;

    private MyPostCollectionPresenter mMyPostCollectionPresenter;

    private GridLayoutManager mManager;

    /**
     * Keyword sent with every list request; it stays empty until a search is submitted, and is
     * then reused for paging, refresh and sorting.
     */
    private String mKeyword = "";

    /**
     * Items whose view type is Integer.MAX_VALUE take the full row, so in the three-column grid
     * they span all three columns; every other item takes one column, and in list mode both cases
     * give one.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLook = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (mAdapter.getItemViewType(position) == Integer.MAX_VALUE) {
                return mManager.getSpanCount();//该类型条目占据整行
            }
            return 1;//其余条目占一列
        }

    };

    /**
     * Sort values passed to the presenter; post date is the default, and every showGrid call sets
     * it back.
     */
    private static final String SORT_POSTDATE = "postdate";
    private static final String SORT_LAST_TIME = "updatetime";

    private String mSort = SORT_POSTDATE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_post;
    }

    @Override
    protected Class<FragmentNewPostBinding> getBindingClass() {
        return FragmentNewPostBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts with one column; showGrid below sets the real span count.
        mManager = new GridLayoutManager(mContext, 1);
        mBinding.recyclerView.setLayoutManager(mManager);
        mAdapter = new PostCollectionAdapter(mContext, this);
        mAdapter.setSelect(false);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setEnableLoadMore(false);
        mBinding.recyclerView.setEnableRefresh(true);
        mManager.setSpanSizeLookup(spanSizeLook);

        // Restores the layout saved by showGrid: a stored 2 gives the grid, and any other value
        // gives the list.
        showGrid(CacheManager.getInt("COLLECT_POST_GRID") == 2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // Each paging callback reloads the page the adapter asks for, with the current keyword and
        // sort.
        mAdapter.setOnPageListener(new MultiplePageAdapter.OnPageListener() {
            @Override
            public void onPre(int page) {
                mMyPostCollectionPresenter.myPostCollection(page, mKeyword, mSort);
            }

            @Override
            public void onNext(int page) {
                mMyPostCollectionPresenter.myPostCollection(page, mKeyword, mSort);
            }

            @Override
            public void onPage(int page) {
                mMyPostCollectionPresenter.myPostCollection(page, mKeyword, mSort);
            }
        });
        // A long press turns on selection mode and asks the parent fragment to show its operation
        // bar; the pressed item is not selected by it.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<MyPostDto>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<MyPostDto> items, int position) {
                ((IDownloadCenterFragment) getParentFragment()).showOperate();
                mSelect = true;
                mAdapter.setSelect(true);
            }
        });
        mAdapter.setUserListener(new FollowUserListener<MyPostDto>() {

            @Override
            public void onFollow(MyPostDto dto) {
                mFollowPresenter.followUser(dto);
            }

            @Override
            public void onUnFollow(MyPostDto dto) {
                mFollowPresenter.unFollowUser(dto);

            }

            @Override
            public void onUserAvatarClicked(MyPostDto dto) {
                UserInfoMainActivity.startActivity(mContext, dto.getUserId());
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<MyPostDto>() {
            @Override
            public void onItemClicked(List<MyPostDto> items, int position) {
                // The item is read back from the adapter by position, and a null item is ignored
                // in both modes.
                MyPostDto bean = mAdapter.getItem(position);
                if (mSelect) {
                    if (bean == null) {
                        return;
                    }
                    bean.toggleSelect();
                    mAdapter.notifyItemChanged(position);
                } else {
                    if (bean == null) {
                        return;
                    }
                    // tid and fid are converted to ints with NumberUtils.toInt before the detail
                    // screen is opened.
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(bean.getTid()))
                            .withInt("EXTRA_FID", NumberUtils.toInt(bean.getFid()))
                            .withString("EXTRA_TAG", bean.getType_name())
                            .navigation();
                }
            }
        });

        mAdapter.setOnPostListener(new PostCollectionAdapter.OnPostListener() {
            @Override
            public void onDelete(MyPostDto dto) {
                DialogManager.showConfirmDialog(getChildFragmentManager(), "是否删除当前帖子", "取消", "确定", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog, View view) {

                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog, View view) {
                        showLoading();
                        // The single post is wrapped in a list so that single and batch deletion
                        // use the same presenter call; the delete success or error callback
                        // dismisses the loading.
                        mMyPostCollectionPresenter.deleteCollectedInvitation(Collections.singletonList(dto));
                    }
                });
            }

            @Override
            public void onUser(MyPostDto dto) {
                UserInfoMainActivity.startActivity(mContext, dto.getUserId());
            }
        });

        mBinding.layoutSearch.ivShowType.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The popup sits 20dp from the left and just below the icon: y is the icon's top
                // in the window plus its measured height, so a top of 300px and a height of 48px
                // give 348px.
                int[] location = new int[2];
                mBinding.layoutSearch.ivShowType.getLocationInWindow(location);
                SortPostDialog myPostSettingPopupView = new SortPostDialog();
                myPostSettingPopupView.setX(UiUtils.dip2px(20));
                myPostSettingPopupView.setY(location[1] + mBinding.layoutSearch.ivShowType.getMeasuredHeight());
                myPostSettingPopupView.setOnSortPostListener(new SortPostDialog.OnSortPostListener() {
                    @Override
                    public void onSort(int type) {
                        // Types 1 and 2 change the layout, which also resets the sort to post
                        // date, and type 3 sorts by update time; each reloads page 1, and any
                        // other type does nothing.
                        switch (type) {
                            case 1:
                                showGrid(true);
                                mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
                                break;
                            case 2:
                                showGrid(false);
                                mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
                                break;
                            case 3:
                                mSort = SORT_LAST_TIME;
                                mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
                                break;
                        }
                    }
                });
                myPostSettingPopupView.show(getChildFragmentManager(), "dialog");
            }
        });

        mBinding.layoutSearch.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Input rejected by CheckUtils.checkEmpty shows
                // an error and keeps the previous keyword, and true marks the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //这里请求接口数据
                    String keyword = mBinding.layoutSearch.etSearch.getText().toString();
                    if (CheckUtils.checkEmpty(keyword)) {
                        showErrorToast("请输入内容");
                        return false;
                    }
                    mKeyword = keyword;
                    mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh always reloads page 1 with the current keyword and sort; load-more is
        // turned off in initView.
        mBinding.recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
            }
        });
    }

    /**
     * Applies the layout and saves it. The grid uses adapter orientation 1, three columns and 16dp
     * spacing; the list uses orientation 2 and one column. Old decorations are cleared first so
     * that repeated switches do not stack spacing. The data is not reloaded here; the callers do
     * that.
     */
    private void showGrid(boolean grid) {
        mSort = SORT_POSTDATE;
        if (grid) {
            CacheManager.putInteger("COLLECT_POST_GRID", 2);
            mAdapter.setOrientation(1);
            mManager.setSpanCount(3);
            mBinding.recyclerView.clearDecorations();
            mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dip2px(16), true));
        } else {
            CacheManager.putInteger("COLLECT_POST_GRID", 1);
            mAdapter.setOrientation(2);
            mManager.setSpanCount(1);
            mBinding.recyclerView.clearDecorations();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Turns off selection in the adapter before loading page 1; mSelect is not reset here.
        if (mAdapter != null)
            mAdapter.setSelect(false);
        mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // The delete event deletes the selected items, and the edit-state event carries a Boolean
        // that turns selection mode on or off.
        switch (event.getKey()) {
            case "MY_COLLECTION_DELETE_EVENT":
                delete();
                break;
            case "MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT":
                boolean data = (Boolean) event.getData();
                changeState(data);
                break;
        }
    }

    private void changeState(boolean select) {
        // Only the fragment that is visible to the user reacts, so hidden pages keep their state.
        if (getUserVisibleHint()) {
            mSelect = select;
            mAdapter.setSelect(select);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void delete() {
        List<MyPostDto> selectItems = mAdapter.getAllSelect();
        // With nothing selected, no loading is shown and no request is sent. The loading is
        // dismissed in deleteCollectedInvitationSuccess and deleteCollectedInvitationError.
        if (selectItems == null || selectItems.isEmpty()) {
            return;
        }
        showLoading();
        mMyPostCollectionPresenter.deleteCollectedInvitation(selectItems);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is kept in a field as it is registered, so the listeners and callbacks
        // can call it.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mMyPostCollectionPresenter = new MyPostCollectionPresenter(this));
    }

    @Override
    public void unFollowSuccess(IFollow dto) {
        showSuccessToast(R.string.unfollow_success_tip);
        // Every item by the unfollowed user is marked "0", not followed.
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            if (TextUtils.equals(mAdapter.getItems().get(i).getUserId(), dto.getUserId())) {
                mAdapter.getItems().get(i).setAttention("0");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unFollowError(String error) {
        showErrorToast(error);
    }

    @Override
    public void followSuccess(IFollow dto) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        // Every item by the followed user is marked "1" and redrawn.
        for (int i = 0; i < mAdapter.getItems().size(); i++) {
            if (TextUtils.equals(mAdapter.getItems().get(i).getUserId(), dto.getUserId())) {
                mAdapter.getItems().get(i).setAttention("1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String error) {
        dismissLoading();
        showErrorToast(error);
    }

    @Override
    public void myPostCollectionSuccess(List<MyPostDto> data, PageDto page) {
        // Null or empty data clears the items shown. The refresh always stops and
        // the list scrolls to the top.
        if (page != null) {
            // The adapter's pager is updated even when the page has no data.
            mAdapter.setPage(page.getPage(), page.getTotalPage());
        }
        if (data != null && data.size() > 0) {
            mAdapter.setData(data);
        } else {
            mAdapter.clear();
        }
        mBinding.recyclerView.finish();
        mBinding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void myPostCollectionError(String error) {
        mBinding.recyclerView.finish();
    }

    @Override
    public void deleteCollectedInvitationSuccess(List<MyPostDto> data) {
        showSuccessToast("删除收藏成功");
        dismissLoading();
        // The whole list is cleared and the first page is requested again.
        mAdapter.clear();
        mMyPostCollectionPresenter.myPostCollection(1, mKeyword, mSort);
    }

    @Override
    public void deleteCollectedInvitationError(String error) {
        dismissLoading();
        showErrorToast(error);
    }

    public void selectAll() {
        // Selects every item; when every item is already selected, clears them all.
        boolean all = true;
        // An empty list counts as all selected, so the second loop then changes nothing.
        for (MyPostDto bean : mAdapter.getItems()) {
            all = all && bean.isSelect();
        }
        for (MyPostDto bean : mAdapter.getItems()) {
            bean.setSelect(!all);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setSelect(boolean select) {
        // Sets selection mode without redrawing the rows.
        mSelect = select;
        if (mAdapter != null) {
            mAdapter.setSelect(select);
        }
    }
}
