/*
 * Shows file search results for a keyword in a paged, pull-to-refresh list, and lets the user
 * follow authors and fetch files. Three presenters use this fragment as their view: search results
 * return through getSearchFilesSuccess/Error, follow changes through the follow and unfollow
 * callbacks, and download counting through the statistic callbacks. mKeyword and mPage are the
 * shared state. The keyword comes from the arguments and is replaced by SEARCH_RESULT events, and
 * mPage holds the last page that actually loaded. A download first checks the local book database
 * by URL; only when nothing is stored does it ask for storage permissions, record the download
 * with the server and then open a download dialog.
 */
package com.pellebex.community.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.DownloadCallBack;
import com.pellebex.common.dialog.DownloadDialog;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.listener.OnDownloadListener;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentSearchFileBinding;
import com.pellebex.community.model.dto.SearchFileDto;
import com.pellebex.community.mvp.contract.SearchFileContract;
import com.pellebex.community.mvp.presenter.SearchFilePresenter;
import com.pellebex.community.ui.adapter.SearchFileAdapter;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.qmlikecommon.mvp.contract.DownloadStatisticContract;
import com.pellebex.qmlikecommon.mvp.presenter.DownloadStatisticPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchFileFragment extends BaseMvpFragment<FragmentSearchFileBinding> implements FollowContract.FollowView, SearchFileContract.SearchFileView, DownloadStatisticContract.DownloadStatisticView {
    private SearchFileAdapter mAdapter;
    private FollowPresenter mFollowPresenter;
    private SearchFilePresenter mSearchFilePresenter;
    private DownloadStatisticPresenter mDownloadStatisticPresenter;
    private String mSort = "postdate";
    /**
     * Last page confirmed as loaded, starting at 1; refresh and a new keyword reset it to 1, and
     * getSearchFilesSuccess sets it to the page that came back.
     */
    private int mPage = 1;
    private String mKeyword;
    /**
     * Created on first use and then reused, with its book replaced before each show.
     */
    private UnZipDialog mUnZipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_file;
    }

    @Override
    protected Class<FragmentSearchFileBinding> getBindingClass() {
        return FragmentSearchFileBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // The arguments bundle must be supplied, since getString is called on it directly; the
        // keyword is null if none was put under "keyword".
        mKeyword = arguments.getString("keyword");

    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is stored in its field and added to the list in one expression, so the
        // base class can manage it while the fragment calls it directly.
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mSearchFilePresenter = new SearchFilePresenter(this));
        presenters.add(mDownloadStatisticPresenter = new DownloadStatisticPresenter(this));
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // initListener sets listeners on this adapter, so it depends on initView having run first;
        // otherwise mAdapter is null and it throws NullPointerException.
        mAdapter = new SearchFileAdapter(mContext, this);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.tvTip.setText("没有搜到文件哦~");

    }


    @Override
    protected void initListener() {
        mAdapter.setUserListener(new FollowUserListener<SearchFileDto>() {
            @Override
            public void onFollow(SearchFileDto searchFileDto) {
                mFollowPresenter.followUser(searchFileDto);
            }

            @Override
            public void onUnFollow(SearchFileDto searchFileDto) {
                mFollowPresenter.unFollowUser(searchFileDto);
            }

            @Override
            public void onUserAvatarClicked(SearchFileDto searchFileDto) {
                // Avatar taps only navigate to the user's profile by uid; no presenter is called.
                ARouter.getInstance().build("/account/UserInfoMainActivity").withString("USER_ID", searchFileDto.getUid()).navigation();
            }
        });

        mBinding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; mPage is advanced only once that page has loaded.
                mSearchFilePresenter.getSearchFiles(mKeyword, mPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // mPage is set to 1 and passed in one step, so a refresh both requests the first
                // page and marks the fragment as back on page 1.
                mSearchFilePresenter.getSearchFiles(mKeyword,mPage = 1);
            }
        });

        mAdapter.setOnDownloadListener(new OnDownloadListener<SearchFileDto>() {
            @Override
            public void onDownload(SearchFileDto searchFileDto) {
                downLoad(searchFileDto);
            }
        });
    }

    /**
     * Keeps one dialog instance for the fragment; each call points it at the given book before
     * showing it as a child fragment.
     */
    private void showZipDialog(LocalBook localBook){
        if (mUnZipDialog == null) {
            mUnZipDialog = new UnZipDialog();
        }
        mUnZipDialog.setLocalBook(localBook);
        mUnZipDialog.show(getChildFragmentManager());
    }

    public void downLoad(SearchFileDto invitation) {
        QLog.e("adfdaf", invitation.getAid());
        // Items without an attachment URL are ignored: no lookup, no dialog and no download.
        if (TextUtils.isEmpty(invitation.getAttachurl())) {
            return;
        }
        // The number of books stored under this download URL picks the path: several open a list
        // of books, one is opened directly, and none starts a new download.
        List<LocalBook> localBooks = DbLocalBookDao.getInstance().getLocalBookByUrl(invitation.getDownloadUrl());

        if (localBooks.size() > 1) {
            // The list is copied into an ArrayList because withParcelableArrayList takes an
            // ArrayList, while the DAO returns a plain List.
            ARouter.getInstance().build("/invitation/BooksActivity").withParcelableArrayList("BOOKS", new ArrayList<>(localBooks)).navigation();
        } else if (localBooks.size() == 1) {
            LocalBook localBook = localBooks.get(0);
            // With one stored record, a book opens the offline reader at bookPath and a zip alone
            // opens the unzip dialog; a record with neither does nothing.
            if (localBook != null) {
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity").withString("BOOK_PATH", localBook.bookPath).navigation();
                } else if (localBook.getZip() != null) {
                    showZipDialog(localBook);
                }
            }
        } else {
            // Both read and write storage permissions must be granted. A partial grant counts as a
            // refusal and only shows the error toast.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                // The server is told of the download first. The download dialog
                                // opens only in statisticDownloadCountSuccess, and a reached limit
                                // arrives in statisticDownloadNeedVip.
                                mDownloadStatisticPresenter.statisticDownloadCount(invitation);
                            } else {
                                showErrorToast("无法下载，未授予读写权限");
                            }
                        }
                    });
        }
    }

    /**
     * Stops both the refresh and the load-more indicator, because the success and error callbacks
     * don't know which gesture started the request.
     */
    private void finishRefresh() {
        mBinding.layoutRefresh.finishRefresh();
        mBinding.layoutRefresh.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume requests page 1 only while mPage is 1, so pages already loaded by load-more are
        // kept and not requested again. That is also how a hidden fragment picks up a keyword
        // that arrived while it was not visible.
        if (mPage == 1)
            mSearchFilePresenter.getSearchFiles(mKeyword, mPage);
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            case "SEARCH_RESULT":
                // The event data is cast to String, so SEARCH_RESULT events must carry the keyword
                // as a String.
                mKeyword = (String) event.getData();
                mPage = 1;
                // A fragment the user can't see only stores the keyword and page; the request is
                // left to onResume.
                if (getUserVisibleHint())
                    mSearchFilePresenter.getSearchFiles(mKeyword, mPage);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    public void followSuccess(IFollow data) {
        // Stops the loading indicator before the toast and the list update.
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        List<SearchFileDto> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Every item by this user is updated. Its attention flag is flipped between "1" and
            // "0" rather than set.
            if (items.get(i).getUid().equals(data.getUserId())) {
                items.get(i).setAttention("1".equals(items.get(i).getAttention()) ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }

    }

    @Override
    public void followError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow data) {
        dismissLoading();
        showSuccessToast("取消关注成功");
        List<SearchFileDto> items = mAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Items are matched by calling equals on each item's uid, so every uid must be
            // non-null; matches get the same flip and row refresh as in followSuccess.
            if (items.get(i).getUid().equals(data.getUserId())) {
                items.get(i).setAttention("1".equals(items.get(i).getAttention()) ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }
        // Logs under a fixed tag once all matching rows are refreshed.
        QLog.e("afddfa", "取消关注");
    }

    @Override
    public void unFollowError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void getSearchFilesSuccess(int page, List<SearchFileDto> list) {


        finishRefresh();
        dismissLoading();

        // mPage follows the page that returned. For example, at page 2 a load-more asks for 3, and
        // mPage becomes 3 only when it arrives; a failed request leaves it at 2, so the next
        // load-more asks for 3 again.
        mPage = page;
        // Only page 1 clears the adapter first; other pages are handed to setData without
        // clearing.
        if (page == 1)
            mAdapter.clear();
        // The empty view is hidden first and shown again below only if needed, so it never stays
        // over results.
        mBinding.llEmpty.setVisibility(View.GONE);
        mAdapter.setData(list);
        List<SearchFileDto> items = mAdapter.getItems();
        // The check is on the adapter's items after the update, not on the list that arrived.
        if (items == null || items.size() == 0) {
            showErrorToast("目前搜索不到哦");
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSearchFilesError(String msg) {
        // An error only stops the indicators: mPage and the list stay as they were, and msg is not
        // shown.
        dismissLoading();
        finishRefresh();
    }

    @Override
    public void statisticDownloadCountSuccess(IStatisticDownload download) {
        // Built from the host activity. The callback gets the child fragment manager so that it
        // can show its own dialogs from this fragment.
        DownloadDialog downloadDialog = new DownloadDialog(mActivity);
        // The download URL is the base download URL, then the path separator, then the file's
        // path.
        downloadDialog.setLoadUrl(download.getAid(), HttpConfig.BASE_DOWNLOAD_URL + File.separator + download.getUrl(), download.getName(), new DownloadCallBack(mActivity,getChildFragmentManager()));
        downloadDialog.show();
    }

    @Override
    public void statisticDownloadNeedVip(int code, String msg) {
        // The shown limit message is a fixed string; the code and msg from the server are not
        // shown.
        String title = "为缓解服务器带宽压力，当前用户组每天可下载6本，开通vip可以免费无限下载哦,在线阅读不限制";
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), title, "", new VipHintListener(mActivity));
    }

    @Override
    public void statisticDownloadCountError(int code, String msg) {
        // Other statistic failures only show the server's message; no download dialog opens.
        showErrorToast(msg);
    }
}
