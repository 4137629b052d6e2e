/*
 * Runs a keyword search screen with two modes: post-style results shown in tab fragments, and a
 * paged user list loaded through SearchUserPresenter. The launching intent supplies the first
 * keyword, which goes into every tab's bundle. Later keywords reach the fragments as
 * "SEARCH_RESULT" events, so the tabs are never rebuilt. User paging keeps page and isLoadNoMore
 * across the refresh and load-more callbacks and the presenter's success or error callbacks, and
 * page is stepped back when a load cannot run. Follow and unfollow taps on list rows go to
 * FollowPresenter, which toggles the row's attention flag on success.
 */
package com.pellebex.community.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.AppUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ActivitySearchBinding;
import com.pellebex.community.model.dto.UserBean;
import com.pellebex.community.mvp.contract.SearchUserContract;
import com.pellebex.community.mvp.presenter.SearchUserPresenter;
import com.pellebex.community.ui.adapter.SearchUserAdapter;
import com.pellebex.community.ui.fragment.SearchBookListFragment;
import com.pellebex.community.ui.fragment.SearchFileFragment;
import com.pellebex.community.ui.fragment.SearchTieZiFragment;
import com.pellebex.community.ui.fragment.SearchUrlFragment;
import com.pellebex.qmlikecommon.model.dto.SortBean;
import com.pellebex.qmlikecommon.ui.dialog.SortListDialog;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchActivity extends BaseMvpActivity<ActivitySearchBinding> implements FollowContract.FollowView, SearchUserContract.SearchUserView {

    private FollowPresenter mFollowPresenter;
    private SearchUserPresenter mSearchUserPresenter;
    private SearchUserAdapter mAdapter;
    /**
     * 1-based page of the user search; it is increased before a load-more request and stepped back
     * when that request cannot run or fails.
     */
    private int page = 1;
    /**
     * Preselected in the sort dialog; only sort changes it, and only for VIP accounts.
     */
    private String mSort = "postdate";
    /**
     * Keyword last read from the box; loads use this rather than the live text, so editing without
     * pressing a search button leaves load-more queries unchanged.
     */
    private String mKeyword;
    /**
     * Extra "content" from the intent; may be null when the extra is absent.
     */
    private String mContent;
    /**
     * VIP state captured once in initView and read by showDialog; sort queries the account again
     * instead.
     */
    private boolean mVip;

    /**
     * A null context starts nothing; the keyword travels under "content", which init reads back.
     */
    public static void startActivity(Context context, String keyword) {
        if (context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("content", keyword);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.rlTitleBar;
    }

    @Override
    protected Class<ActivitySearchBinding> getBindingClass() {
        return ActivitySearchBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView fills the search box from this value.
        mContent = getIntent().getStringExtra("content");
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.etSearch.setText(mContent);
        // A null or empty value skips this; for "abc" the cursor goes to position 3, the end of
        // the text.
        if (!TextUtils.isEmpty(mContent)) {
            mBinding.etSearch.setSelection(mContent.length());
        }
        // Read back from the box rather than from mContent, so a null extra yields "" here.
        mKeyword = mBinding.etSearch.getText().toString();
        mAdapter = new SearchUserAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Every tab receives this same bundle, so each fragment starts with the initial keyword.
        TabsAdapter tabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", mKeyword);
        tabsAdapter.addTab("帖子", SearchTieZiFragment.class, bundle);
        mVip = AccountInfoManager.getInstance().isVip();
        QLog.e("TAGSEARCH", AccountInfoManager.getInstance().getCurrentAccountUId());
        try {
            // The file tab is only offered to accounts up to this user id
            if (!TextUtils.isEmpty(AccountInfoManager.getInstance().getCurrentAccountUId()) && Integer.parseInt(AccountInfoManager.getInstance().getCurrentAccountUId()) <= 1890384) {
                tabsAdapter.addTab("文件", SearchFileFragment.class, bundle);
            }
        } catch (Exception e) {

        }
        // These two tabs are always added, so their positions depend on whether the file tab was
        // added.
        tabsAdapter.addTab("网址", SearchUrlFragment.class, bundle);
        tabsAdapter.addTab("书单", SearchBookListFragment.class, bundle);

    }

    @Override
    protected void createPresenter(List<BasePresenter> presenterList) {
        mFollowPresenter = new FollowPresenter(this);
        presenterList.add(mFollowPresenter);
        mSearchUserPresenter = new SearchUserPresenter(this);
        presenterList.add(mSearchUserPresenter);
    }

    /**
     * Returns at once for VIP accounts; otherwise the left button sends the pager back to the
     * first tab and the right button opens the VIP purchase route.
     */
    private void showDialog(String title) {
        if (mVip) {
            return;
        }
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), title, "", new VipHintDialog.OnVipHintDialogListener() {
            @Override
            public void onLeftClicked() {
                mBinding.viewPager.setCurrentItem(0);
            }

            @Override
            public void onRightClicked() {
                ARouter.getInstance().build("/vip/BuyVipActivity").navigation();
            }
        });
    }

    @Override
    public void initListener() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The flag is set by onLoad after an empty or null page; both finish calls stop
                // the spinner without making a request.
                if (isLoadNoMore) {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore();
                    showErrorToast("没有更多数据了");
                } else {
                    // If searchUser finds no keyword, or the request fails, the page is stepped
                    // back.
                    page++;
                    searchUser();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 also makes searchUserSuccess clear the adapter before adding rows.
                page = 1;
                searchUser();
            }
        });

        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and false lets other actions proceed
                // normally. This path posts a non-sticky event and leaves the visible panel as it
                // is. An empty keyword is still posted, though saveSearchKey drops it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = mBinding.etSearch.getText().toString();
                    saveSearchKey(mKeyword);
                    EventManager.post(new Event("SEARCH_RESULT", mKeyword));
                    return true;
                }
                return false;
            }
        });

        mBinding.head.setBackOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        mAdapter.setUserListener(new FollowUserListener<UserBean>() {
            @Override
            public void onFollow(UserBean user) {
                mFollowPresenter.followUser(user);
            }

            @Override
            public void onUnFollow(UserBean user) {
                mFollowPresenter.unFollowUser(user);
            }

            @Override
            public void onUserAvatarClicked(UserBean user) {
                ARouter.getInstance().build("/account/UserInfoMainActivity").withString("USER_ID", user.getUserId()).navigation();
            }
        });

        mBinding.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mKeyword = mBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(mKeyword)) {
                    showErrorToast("请输入搜索内容");
                } else {
                    // Switches to the post panel. The event is sticky, so a fragment that
                    // registers later still receives the keyword.
                    mBinding.llPost.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                    mBinding.llNoData.setVisibility(View.GONE);
                    saveSearchKey(mKeyword);
                    EventManager.postSticky(new Event("SEARCH_RESULT", mKeyword));
                }
            }
        });

        mBinding.tvSearchUser.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mKeyword = mBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(mKeyword)) {
                    showErrorToast("请输入搜索内容");
                } else {
                    // Switches to the user list; a new keyword restarts paging at page 1.
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mBinding.llPost.setVisibility(View.GONE);
                    mBinding.llNoData.setVisibility(View.GONE);
                    page = 1;
                    searchUser();
                }
            }
        });

        mBinding.tvSort.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                showSortDialog();
            }
        });
    }

    /**
     * Empty or null keys are ignored.
     */
    public void saveSearchKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DatabaseHelper.saveSearchKey(key);
    }

    private void showSortDialog() {
        // The dialog opens just below the status bar plus the header height; the overlay is shown
        // while the dialog is visible and hidden when it is dismissed.
        new SortListDialog()
                .setSelected(mSort)
                .showFavors(false)
                .showLastPost(true)
                .setY(UiUtils.getStatusBarHeight() + AppUtils.getDimen(R.dimen.head_height))
                .setOnSortSelectListener(new SortListDialog.OnSortSelectListener() {
                    @Override
                    public void onSelected(SortBean data) {
                        sort(data);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mBinding.viewOverlay.setVisibility(View.GONE);
                    }
                })
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        mBinding.viewOverlay.setVisibility(View.VISIBLE);
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void sort(SortBean data) {
        // Hides the overlay here too, without waiting for the dismiss callback.
        mBinding.viewOverlay.setVisibility(View.GONE);
        // Checks VIP status again instead of using mVip. For non-VIP accounts mSort is unchanged,
        // so the next dialog preselects the previous choice.
        if (AccountInfoManager.getInstance().isVip()) {
            mSort = data.getSortType();
            EventManager.post(new Event("SEARCH_FILTER", mSort));
        } else {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通vip，即可使用筛选功能", "", new VipHintListener(mActivity));
        }
    }

    private void searchUser() {
        // Without a keyword, both spinners stop and any load-more increment is undone, so page 3
        // goes back to 2, while page 1 stays at 1.
        if (TextUtils.isEmpty(mKeyword)) {
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
            showErrorToast("请输入搜索内容");
            return;
        }
        showLoading();
        mSearchUserPresenter.searchUser(mKeyword, page);
    }

    /**
     * Set by onLoad when a response is empty and cleared at the start of every successful
     * response.
     */
    private boolean isLoadNoMore;

    /**
     * A size of 0 or less marks the end of the data; -1 is passed for a null list, and a non-empty
     * page leaves the flag false.
     */
    private void onLoad(int size) {
        QLog.e("adfsdf", size);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (size <= 0) {
            isLoadNoMore = true;
        }
    }

    @Override
    public void followSuccess(IFollow data) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        refreshFollowState(data);
    }

    /**
     * Toggles the first row whose user id matches: "1" becomes "0", and any other value becomes
     * "1". Only that row is redrawn. If no row matches, nothing changes. Because it toggles,
     * follow and unfollow both use it.
     */
    private void refreshFollowState(IFollow data) {
        List<UserBean> list = mAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(data.getUserId(), list.get(i).getUserId())) {
                list.get(i).attention = TextUtils.equals("1", list.get(i).attention) ? "0" : "1";
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void followError(String message) {
        dismissLoading();
        showErrorToast(message);
    }

    @Override
    public void unFollowSuccess(IFollow data) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollowState(data);
    }

    @Override
    public void unFollowError(String message) {
        dismissLoading();
        showErrorToast(message);
    }

    @Override
    public void searchUserSuccess(List<UserBean> data, int page) {
        dismissLoading();
        if (page == 1) {
            mAdapter.clear();
        }
        isLoadNoMore = false;
        if (data != null) {
            mAdapter.setData(data, page == 1);
            onLoad(data.size());
        } else {
            onLoad(-1);
            if (mAdapter.getItemCount() == 0) {
                mBinding.llNoData.setVisibility(View.VISIBLE);
            } else {
                mBinding.llNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void searchUserError(String message) {
        dismissLoading();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
        showErrorToast(message);
    }
}
