/*
 * Lists shared book files page by page, with pull-to-refresh and load-more, and handles following
 * uploaders and downloading files. BookstoreFilePresenter fetches the page held in the page field.
 * getBookFileSuccess clears the list on page 1, hands new rows to DynamicFileAdapter and calls
 * onLoad to settle the refresh layout. A download tap first looks up local copies by URL in the
 * database: several open a list, one opens the reader or the unzip dialog, and none leads to a
 * storage permission request. After that request, DownloadStatisticPresenter records the download,
 * and its callbacks open a DownloadDialog or a VIP prompt. Follow results toggle the attention
 * flag on every row by that user, and a publish-success event reloads page 1.
 */
package com.pellebex.bookstore.ui.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.bookstore.R;
import com.cybetix.bookstore.databinding.FragmentBookDynamicBinding;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.event.Event;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.pellebex.bookstore.model.dto.DynamicFilekDto;
import com.pellebex.bookstore.mvp.contract.BookstoreFileContract;
import com.pellebex.bookstore.mvp.presenter.BookstoreFilePresenter;
import com.pellebex.bookstore.ui.adapter.DynamicFileAdapter;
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
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.qmlikecommon.mvp.contract.DownloadStatisticContract;
import com.pellebex.qmlikecommon.mvp.presenter.DownloadStatisticPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDynamicFragment extends BaseMvpFragment<FragmentBookDynamicBinding> implements FollowContract.FollowView,
        BookstoreFileContract.BookstoreFileView, DownloadStatisticContract.DownloadStatisticView {

    private DynamicFileAdapter mAdapter;

    private FollowPresenter mFollowPresenter;
    private BookstoreFilePresenter mBookstoreFilePresenter;
    private DownloadStatisticPresenter mDownloadStatisticPresenter;

    /**
     * The page last loaded. Refresh resets it to 1, load-more raises it before the request (a
     * failed one lowers it again), and page 1 clears the list when results arrive.
     */
    private int page = 1;
    /**
     * Created on first use and then reused, with the LocalBook replaced before each show.
     */
    private UnZipDialog mUnZipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_dynamic;
    }

    @Override
    protected Class<FragmentBookDynamicBinding> getBindingClass() {
        return FragmentBookDynamicBinding.class;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new DynamicFileAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Follow and unfollow go to FollowPresenter; an avatar tap opens the user info screen with
        // the row's uid.
        mAdapter.setUserListener(new FollowUserListener<DynamicFilekDto.DataBean>() {
            @Override
            public void onFollow(DynamicFilekDto.DataBean bean) {
                mFollowPresenter.followUser(bean);
            }

            @Override
            public void onUnFollow(DynamicFilekDto.DataBean bean) {
                mFollowPresenter.unFollowUser(bean);
            }

            @Override
            public void onUserAvatarClicked(DynamicFilekDto.DataBean bean) {
                ARouter.getInstance().build("/account/UserInfoMainActivity").withString("USER_ID", bean.getUid()).navigation();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getBookFileSuccess clear the old rows, so a refresh
                // replaces the list instead of adding to it.
                page = 1;
                mBookstoreFilePresenter.getBookFile(page);
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                mBookstoreFilePresenter.getBookFile(page);
            }
        });

        // Download taps from the adapter run through downLoad, which decides between opening a
        // local copy and starting a new download.
        mAdapter.setOnDownloadListener(new OnDownloadListener<DynamicFilekDto.DataBean>() {
            @Override
            public void onDownload(DynamicFilekDto.DataBean bean) {
                downLoad(bean);
            }
        });
    }

    private void showZipDialog(LocalBook localBook) {
        if (mUnZipDialog == null) {
            mUnZipDialog = new UnZipDialog();
        }
        mUnZipDialog.setLocalBook(localBook);
        mUnZipDialog.show(getChildFragmentManager());
    }

    /**
     * Chooses what a download tap does from how many local books were saved from this file's URL.
     */
    public void downLoad(final DynamicFilekDto.DataBean item) {
        QLog.e("adfdaf", item.getAid());
        // Rows with no attachment URL are ignored.
        if (TextUtils.isEmpty(item.getAttachurl())) {
            return;
        }
        // The lookup URL is built the same way as the URL given to DownloadDialog, so a finished
        // download is found here on the next tap.
        List<LocalBook> localBooks = DbLocalBookDao.getInstance().getLocalBookByUrl(HttpConfig.BASE_DOWNLOAD_URL + File.separator + item.getDownloadUrl());
        // With two or more matches, the user picks from a book list; the matches are copied into
        // an ArrayList, which the parcelable extra needs.
        if (localBooks.size() > 1) {
            ARouter.getInstance().build("/invitation/BooksActivity")
                    .withParcelableArrayList("BOOKS", new ArrayList<>(localBooks))
                    .navigation();
        } else if (localBooks.size() == 1) {
            LocalBook localBook = localBooks.get(0);
            // A single match acts only when it has a zip: an extracted book opens in the offline
            // reader by bookPath, otherwise the unzip dialog is shown. A match without a zip does
            // nothing.
            if (localBook != null && localBook.getZip() != null) {
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                            .withString("BOOK_PATH", localBook.bookPath)
                            .navigation();
                } else {
                    showZipDialog(localBook);
                }
            }
        } else {
            // With no local copy, both storage permissions are requested. The download is recorded
            // only when all are granted; otherwise a toast says the download cannot start without
            // read/write permission.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                mDownloadStatisticPresenter.statisticDownloadCount(item);
                            } else {
                                showErrorToast("无法下载，未授予读写权限");
                            }
                        }
                    });
        }
    }

    /**
     * Ends any running refresh or load-more. num is a row count or -1 for "nothing came back". A
     * count of 0 turns load-more off; any other value, -1 included, leaves it on. With -1 past
     * page 1, for example an empty page 3, a "no more data" toast appears.
     */
    private void onLoad(int num) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (num == 0) {
            mBinding.refreshLayout.setEnableLoadMore(false);//禁用上拉加载
        } else {
            mBinding.refreshLayout.setEnableLoadMore(true);//启用上拉加载
        }
        if (page != 1 && num == -1) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // Keys other than these two are ignored.
        switch (event.getKey()) {
            case "HOME_NESTED_SCROLLING_ENABLED_EVENT":
                mBinding.recyclerView.setNestedScrollingEnabled((Boolean) event.getData());
                break;
            case "PUBLISH_FILE_SUCCESS":
                // A newly published file is picked up by reloading from page 1, which also clears
                // the list.
                page = 1;
                mBookstoreFilePresenter.getBookFile(page);
                break;
        }
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the current page, which is 1 on first load.
        mBookstoreFilePresenter.getBookFile(page);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.e("TAG","文件onDestroyView");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mBookstoreFilePresenter = new BookstoreFilePresenter(this));
        presenters.add(mDownloadStatisticPresenter = new DownloadStatisticPresenter(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.e("TAG","文件onDestroy");
    }

    @Override
    public void followSuccess(IFollow bean) {
        showSuccessToast(R.string.follow_success_tip);
        refreshFollowState(bean);
    }

    /**
     * A row whose attention is "1" becomes "0", and any other value, null included, becomes "1";
     * each changed row is redrawn on its own.
     */
    private void refreshFollowState(IFollow bean) {
        List<DynamicFilekDto.DataBean> data = mAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            // Every row with that user id is toggled and redrawn.
            if (TextUtils.equals(bean.getUserId(), data.get(i).getUserId())) {
                data.get(i).setAttention(TextUtils.equals("1", data.get(i).getAttention()) ? "0" : "1");
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void unFollowSuccess(IFollow bean) {
        showSuccessToast("取消关注成功");
        refreshFollowState(bean);
    }

    @Override
    public void unFollowError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void getBookFileSuccess(List<DynamicFilekDto.DataBean> list) {
        // Clearing before the new rows are added makes page 1 replace the list and later pages add
        // to it.
        if (page == 1) {
            mAdapter.clear();
        }
        // A null or empty result is reported to onLoad as -1, so the layout stops loading and,
        // past page 1, the no-more-data toast shows.
        if (list == null || list.size() <= 0) {
            onLoad(-1);
        } else {
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
            onLoad(list.size());
        }
        // The empty view depends on the adapter after this response, so an empty page 3 leaves the
        // rows of pages 1 and 2 visible.
        if (mAdapter.isEmpty()) {
            mBinding.llNodata.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBookFileError(String errorMsg) {
        // Errors whose text contains "already deleted" (in Chinese) are not toasted, but the
        // layout is still settled and the page rolled back.
        if (!errorMsg.contains("已经删除")) {
            showErrorToast(errorMsg);
        }
        onLoad(-1);
        // Undoes the load-more increment so the next attempt asks for the same page again; page
        // never drops below 1.
        if (page > 1) {
            page -= 1;
        }
    }

    @Override
    public void statisticDownloadCountSuccess(IStatisticDownload download) {
        // Called once the download has been recorded; the dialog then fetches the file and hands
        // the result to DownloadCallBack.
        DownloadDialog downloadDialog = new DownloadDialog(mActivity);
        // The download URL is the base URL, a path separator, then the attachment's path; the local
        // copy is looked up by the same URL.
        downloadDialog.setLoadUrl(download.getAid(), "2",
                HttpConfig.BASE_DOWNLOAD_URL + File.separator + download.getUrl(),
                download.getName(), new DownloadCallBack(mActivity, getChildFragmentManager()));
        downloadDialog.show();
    }

    @Override
    public void statisticDownloadNeedVip(int errCode, String errorMsg) {
        // Hides the loading indicator, then shows a prompt about the daily download limit; the
        // VipHintListener receives the confirm action.
        dismissLoading();
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(),
                "为缓解服务器带宽压力，当前用户组每天可下载6本，开通vip可以免费无限下载哦,在线阅读不限制",
                "", new VipHintListener(mActivity));
    }

    @Override
    public void statisticDownloadCountError(int errCode, String errorMsg) {
        showErrorToast(errorMsg);
    }
}
