/*
 * Lists files in one of three modes set by the "from" argument: the current account's files,
 * followed users' files, or all files. The mode picks the uid sent to AllFilePresenter and the
 * adapter: FileAdapter with page buttons for the first two, AllFileAdapter with pull-up loading
 * for the last. Later code branches on which adapter field is non-null. getAllFilesSuccess stores
 * the PageDto that paging reads, and follow, unfollow and delete results update matching rows in
 * place. A file tap checks VIP status, uses a download count and asks DownloadPresenter to prepare
 * the download; on success a DownloadDialog opens.
 */
package com.pellebex.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.DownloadCallBack;
import com.pellebex.common.dialog.DownloadDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.IDownloadDto;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.DownloadContract;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.DownloadPresenter;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.cache.CacheManager;
import com.pellebex.community.R;
import com.pellebex.community.databinding.FragmentFileBinding;
import com.pellebex.community.model.dto.AllFileDto;
import com.pellebex.community.mvp.contract.AllFileContract;
import com.pellebex.community.mvp.presenter.AllFilePresenter;
import com.pellebex.community.ui.adapter.AllFileAdapter;
import com.pellebex.community.ui.adapter.FileAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class FileFragment extends BaseMvpFragment<FragmentFileBinding> implements AllFileContract.AllFileView,
        FollowContract.FollowView, DownloadContract.DownloadView {
    /**
     * Matched in onActivityResult; an OK result for this code stores a download count and retries
     * the last tapped file.
     */
    private static final int REQUEST_CODE_DOWNLOAD_AD = 1;
    /**
     * FROM_MY, FROM_MY_FOLLOW and FROM_ALL are the modes the switch in initView handles.
     */
    public static final int FROM_MY = 1;

    private static final String EXTRA_FROM = "from";

    private FileAdapter mAdapter;
    public static final int FROM_MY_FOLLOW = 2;
    public static final int FROM_ALL = 3;
    /**
     * Defaults to FROM_MY and is overwritten in init from the arguments.
     */
    private int mFrom = FROM_MY;
    /**
     * Set only from a response that carries page data; the load-more and paging code reads it.
     */
    private PageDto mPage;
    private AllFilePresenter mAllFilePresenter;
    /**
     * Sent with every getAllFiles call: the account uid, "friend" or "all", set by mode in
     * initView.
     */
    private String mUid = "all";
    private FollowPresenter mFollowPresenter;
    private AllFileAdapter mAllFileAdapter;
    private DownloadPresenter mDownloadPresenter;
    /**
     * The last tapped file, kept so onActivityResult can retry its download.
     */
    private AllFileDto.DataBean mFile;
    /**
     * The file confirmed for deletion; deleteMyFileSuccess matches rows against its aid.
     */
    private AllFileDto.DataBean mDeleteFile;

    /**
     * Puts the mode under the "from" key that init reads back.
     */
    public static FileFragment newInstance(int from) {
        FileFragment fileFragment = new FileFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_FROM, from);
        fileFragment.setArguments(args);
        return fileFragment;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is added to the base class's list and also kept in a field for direct
        // calls.
        presenters.add(mAllFilePresenter = new AllFilePresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mDownloadPresenter = new DownloadPresenter(this));
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // Without arguments the mode stays FROM_MY; newInstance always sets the key.
        mFrom = getArguments() == null ? FROM_MY : getArguments().getInt(EXTRA_FROM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    protected Class<FragmentFileBinding> getBindingClass() {
        return FragmentFileBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only one adapter field becomes non-null here, which decides which listeners initListener
        // attaches and which branch setData takes.
        switch (mFrom) {
            case FROM_MY:
                mAdapter = new FileAdapter(mContext, this);
                // The user's own files are fetched with the uid of the signed-in account.
                mUid = AccountInfoManager.getInstance().getCurrentAccountUId();
                mBinding.recyclerView.setAdapter(mAdapter);
                // Load-more is off in the two FileAdapter modes; the adapter's page listener
                // fetches other pages instead.
                mBinding.refreshLayout.setEnableLoadMore(false);
                break;
            case FROM_MY_FOLLOW:
                mUid = "friend";
                mAdapter = new FileAdapter(mContext, this);
                mBinding.recyclerView.setAdapter(mAdapter);
                mBinding.refreshLayout.setEnableLoadMore(false);
                break;
            case FROM_ALL:
                mUid = "all";
                mAllFileAdapter = new AllFileAdapter(mContext, this);
                mBinding.recyclerView.setAdapter(mAllFileAdapter);
                break;
        }
        // Set for every mode, after the switch.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        super.initData();
        // Every mode starts at page 1.
        mAllFilePresenter.getAllFiles(mUid, 1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page until the current page equals the total, so page 2 of 5
                // asks for page 3, while page 5 of 5 ends loading with no more data.
                if (mPage.getPage() == mPage.getTotalPage()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mAllFilePresenter.getAllFiles(mUid, mPage.getPage() + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing always goes back to page 1.
                mAllFilePresenter.getAllFiles(mUid, 1);
            }
        });
        // Non-null in FROM_MY and FROM_MY_FOLLOW.
        if (mAdapter != null) {
            // Follow taps only reach the presenter; rows change when followSuccess or
            // unFollowSuccess arrives.
            mAdapter.setUserListener(new FollowUserListener<AllFileDto.DataBean>() {
                @Override
                public void onFollow(AllFileDto.DataBean followable) {
                    mFollowPresenter.followUser(followable);
                }

                @Override
                public void onUnFollow(AllFileDto.DataBean followable) {
                    mFollowPresenter.unFollowUser(followable);
                }

                @Override
                public void onUserAvatarClicked(AllFileDto.DataBean dataBean) {
                    // The avatar opens the user info route with the row's uid.
                    ARouter.getInstance()
                            .build("/account/UserInfoMainActivity")
                            .withString("USER_ID", dataBean.getUid())
                            .navigation();
                }
            });
            mAdapter.setOnItemClickListener(new OnItemClickListener<AllFileDto.DataBean>() {
                @Override
                public void onItemClicked(List<AllFileDto.DataBean> data, int position) {
                    // mFile is stored before the VIP check so onActivityResult can retry this
                    // file.
                    mFile = data.get(position);
                    // Non-VIP users get the VIP dialog and no download starts; VIP users use one
                    // download count before the request.
                    if (!AccountInfoManager.getInstance().isVip()){
                        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通vip一键解锁", "", new VipHintListener(mActivity));
                        return;
                    }
                    AccountInfoManager.getInstance().useDownloadCount();
                    mDownloadPresenter.prepareDownload(data.get(position), "1");
                }
            });
            // Previous, next and direct page picks all fetch the page number the adapter passes,
            // and setData then redraws the rows and page state.
            mAdapter.setOnPageListener(new MultiplePageAdapter.OnPageListener() {
                @Override
                public void onPre(int page) {
                    mAllFilePresenter.getAllFiles(mUid, page);
                }

                @Override
                public void onNext(int page) {
                    mAllFilePresenter.getAllFiles(mUid, page);
                }

                @Override
                public void onPage(int page) {
                    mAllFilePresenter.getAllFiles(mUid, page);
                }
            });
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<AllFileDto.DataBean>() {
                @Override
                public void onItemLongClicked(ViewHolder holder, List<AllFileDto.DataBean> data, int position) {
                    // Deletion is offered only for the user's own files; in FROM_MY_FOLLOW a long
                    // press does nothing.
                    if (mFrom == FROM_MY) {
                        // The negative button carries the confirm label and the positive one the
                        // cancel label, so the delete runs in the negative click listener.
                        new ConfirmDialog.Builder()
                                .autoDismiss(true)
                                .cancelEnable(true)
                                .setContent("是否删除该文件？")
                                .setNegativeText("确定")
                                .setPositiveText("取消")
                                .setNegativeClickListener(new ConfirmDialog.OnNegativeClickListener() {
                                    @Override
                                    public void onNegativeClick(ConfirmDialog dialog, View v) {
                                        // The file chosen at long press is kept, and
                                        // deleteMyFileSuccess removes the row with its aid.
                                        mDeleteFile = data.get(position);
                                        // The position travels with the request and comes back to
                                        // deleteMyFileSuccess.
                                        mAllFilePresenter.deleteMyFile(mDeleteFile.getAid(), position);
                                    }
                                })
                                .build()
                                .show(getFragmentManager());
                    }
                }
            });
        }
        // Non-null only in FROM_ALL, where this pull-up listener is set after the one above.
        if (mAllFileAdapter != null) {
            mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // CheckUtils works out the last page and the current page from mPage.
                    if (CheckUtils.isLastPage(mPage)) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAllFilePresenter.getAllFiles(mUid, CheckUtils.getPage(mPage) + 1);
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mAllFilePresenter.getAllFiles(mUid, 1);
                }
            });
            // Same follow handling as the FileAdapter branch.
            mAllFileAdapter.setUserListener(new FollowUserListener<AllFileDto.DataBean>() {
                @Override
                public void onFollow(AllFileDto.DataBean followable) {
                    mFollowPresenter.followUser(followable);
                }

                @Override
                public void onUnFollow(AllFileDto.DataBean followable) {
                    mFollowPresenter.unFollowUser(followable);
                }

                @Override
                public void onUserAvatarClicked(AllFileDto.DataBean dataBean) {
                    ARouter.getInstance()
                            .build("/account/UserInfoMainActivity")
                            .withString("USER_ID", dataBean.getUid())
                            .navigation();
                }
            });
            mAllFileAdapter.setOnItemClickListener(new OnItemClickListener<AllFileDto.DataBean>() {
                @Override
                public void onItemClicked(List<AllFileDto.DataBean> data, int position) {
                    // As with FileAdapter rows, the file is kept before the VIP check, and a VIP
                    // tap uses a download count and prepares the download.
                    mFile = data.get(position);
                    if (!AccountInfoManager.getInstance().isVip()){
                        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通vip一键解锁", "", new VipHintListener(mActivity));
                        return;
                    }
                    AccountInfoManager.getInstance().useDownloadCount();
                    mDownloadPresenter.prepareDownload(data.get(position), "1");

                }
            });
        }
    }

    @Override
    public void getAllFilesSuccess(AllFileDto dto) {
        // Both indicators are closed, since a response may answer either a refresh or a load-more.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        setData(dto);
    }

    private void setData(AllFileDto dto) {
        // For FROM_ALL the flag passed to setData is true only on page 1 or when no page data
        // comes back, so pull-up results for page 2 onward pass false.
        if (FROM_ALL == mFrom) {
            if (dto.getPage() != null) {
                mPage = dto.getPage();
                mAllFileAdapter.setData(dto.getData(), mPage.getPage() == 1);
            } else {
                mAllFileAdapter.setData(dto.getData(), true);
            }
        } else {
            // The paged modes always pass true and hand the page data to the adapter for its page
            // controls.
            if (dto.getPage() != null) {
                mPage = dto.getPage();
                mAdapter.setPage(mPage);
                mAdapter.setData(dto.getData(), true);
            } else {
                mAdapter.setData(dto.getData(), true);
            }
            // Scrolling to the top shows each fetched page from its first row.
            mBinding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void getAllFilesError(String error) {
        // On error only the refresh and load-more indicators stop; the list keeps its rows.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void deleteMyFileSuccess(int position) {
        QLog.e("删除文件" + position);
        // The FileAdapter row is found by the stored file's aid, so the first row with that aid is
        // removed wherever it now sits; with no match nothing is removed.
        if (mAdapter != null && mDeleteFile != null) {
            List<AllFileDto.DataBean> items = mAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).getAid(), mDeleteFile.getAid())) {
                    mAdapter.remove(i);
                    break;
                }
            }
        }
        if (mAllFileAdapter != null) {
            // The AllFileAdapter removes by the position given back with the result.
            mAllFileAdapter.remove(position);
        }
        showSuccessToast("删除成功");
    }

    @Override
    public void deleteMyFileError(String error) {
        showErrorToast(error);
    }

    @Override
    public void followSuccess(IFollow data) {
        showSuccessToast("关注成功");
        // Every row whose userId matches is set to "1" and redrawn, since several rows may belong
        // to one user.
        if (mAdapter != null) {
            List<AllFileDto.DataBean> datas = mAdapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getUserId(), data.getUserId())) {
                    datas.get(i).setAttention("1");
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
        if (mAllFileAdapter != null) {
            List<AllFileDto.DataBean> datas = mAllFileAdapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getUserId(), data.getUserId())) {
                    datas.get(i).setAttention("1");
                    mAllFileAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void followError(String error) {
        showErrorToast(error);
    }

    @Override
    public void unFollowSuccess(IFollow data) {
        showSuccessToast("取消关注成功");
        // Same scan as followSuccess, setting attention to "0" on each row of that user.
        if (mAdapter != null) {
            List<AllFileDto.DataBean> datas = mAdapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getUserId(), data.getUserId())) {
                    datas.get(i).setAttention("0");
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
        if (mAllFileAdapter != null) {
            List<AllFileDto.DataBean> datas = mAllFileAdapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getUserId(), data.getUserId())) {
                    datas.get(i).setAttention("0");
                    mAllFileAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void unFollowError(String error) {
        showErrorToast(error);
    }

    @Override
    public void prepareDownloadNeedVip() {
        // Reached when the presenter answers that the current account needs VIP to download.
        DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "为缓解服务器带宽压力，当前用户组每天可下载6本，开通vip可以免费无限下载哦,在线阅读不限制", "", new VipHintListener(mActivity));
    }

    @Override
    public void prepareDownloadError(String error) {
        showErrorToast(error);
    }

    @Override
    public <T extends IDownloadDto> void prepareDownloadSuccess(T dto) {
        QLog.e("SAfdf", dto.getDownloadUrl());
        DownloadDialog dialog = new DownloadDialog(mActivity);
        // The URL joins BASE_DOWNLOAD_URL and the dto's path with File.separator, which is "/" on
        // Android, so "f/a.epub" becomes BASE_DOWNLOAD_URL + "/f/a.epub".
        dialog.setLoadUrl(dto.getAid(), "2", HttpConfig.BASE_DOWNLOAD_URL + File.separator + dto.getDownloadUrl(), dto.getName(), new DownloadCallBack(mActivity, getChildFragmentManager()));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_DOWNLOAD_AD stores 4 under "DOWNLOAD_COUNT" and
        // retries prepareDownload with mFile; mFile is null if no file was tapped before.
        if (requestCode == REQUEST_CODE_DOWNLOAD_AD && resultCode == Activity.RESULT_OK) {
            CacheManager.putInteger("DOWNLOAD_COUNT", 4);
            mDownloadPresenter.prepareDownload(mFile, "1");
        }
    }
}
