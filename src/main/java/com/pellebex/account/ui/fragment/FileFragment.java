/*
 * Lists locally stored books and documents from DbLocalBookDao ten per page, with keyword search,
 * pagination, opening, sharing, multi-select and adding files to a cloud bookcase. initView sets
 * up the adapter and reads the page count once, and onResume and the pager buttons call loadData
 * for the page held in mPage. Selection mode is shared between the adapter, the parent fragment
 * and bus events, which toggle, select, delete or queue the selected items. Queued files in
 * mAddFiles are sent one at a time: submit works on the head, uploading it first when it has no
 * aid, and the presenter's success or error callback removes the head and calls submit again.
 */
package com.pellebex.account.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDownloadFileBinding;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.dialog.UploadDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.UploadDto;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;
import com.pellebex.qmlikecommon.mvp.contract.AddCloudBookcaseContract;
import com.pellebex.qmlikecommon.mvp.presenter.AddCloudBookcasePresenter;
import com.pellebex.qmlikecommon.ui.adapter.MyDownloadAdapter;
import com.pellebex.qmlikecommon.ui.dialog.ShareToFriendDialog;

import java.util.ArrayList;
import java.util.List;

public class FileFragment extends BaseMvpFragment<FragmentDownloadFileBinding> implements AddCloudBookcaseContract.AddCloudBookcaseView {
    private static final String TAG = FileFragment.class.getSimpleName();
    /**
     * Holds the rows currently shown; each DownloadFile item carries its own selection flag.
     */
    private MyDownloadAdapter mAdapter;

    /**
     * 1-based page currently shown; the pager handlers keep it between 1 and mTotalPage before
     * calling loadData.
     */
    private int mPage = 1;
    /**
     * Read once in initView; neither loadData nor the pager handlers read it again.
     */
    private int mTotalPage;
    private AddCloudBookcasePresenter mAddCloudBookcasePresenter;
    /**
     * Created on first use by showZipDialog and reused for every later archive.
     */
    private UnZipDialog zipDialog;

    /**
     * Queue of files waiting to be added to the cloud bookcase; index 0 is the one in flight and
     * is removed by the presenter callbacks.
     */
    private List<DownloadFile> mAddFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_file;
    }

    @Override
    protected Class<FragmentDownloadFileBinding> getBindingClass() {
        return FragmentDownloadFileBinding.class;
    }

    @Override
    protected void initView() {
        super.initView();
        Context context = getContext();
        mAdapter = new MyDownloadAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A missing storage permission only shows a toast here; onResume then skips loading until
        // it is granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showErrorToast("读写SD卡权限未分配");
        }
        mBinding.layoutSearch.ivShowType.setVisibility(View.GONE);
        mTotalPage = DbLocalBookDao.getInstance().getTotalPage();
        // The hint shows position as current/total, for example 1/4 before anything is loaded.
        mBinding.layoutPage.etPage.setHint(mPage + "/" + mTotalPage);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    protected void initListener() {
        // VIP status is checked once here. For non-VIP users the search field cannot take focus,
        // so a tap opens the VIP prompt instead of the keyboard.
        if (!AccountInfoManager.getInstance().isVip()) {
            mBinding.layoutSearch.etSearch.setClickable(true);
            mBinding.layoutSearch.etSearch.setFocusable(false);
            mBinding.layoutSearch.etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通vip可以搜索文件哦", "", new VipHintListener(mActivity));
                }
            });
        }
        mBinding.layoutSearch.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mBinding.layoutSearch.etSearch.getText().toString().trim();
                    // Search results replace the list wholesale and are not paged; mPage and the
                    // pager hint are left unchanged.
                    List<LocalBook> localBooks = DbLocalBookDao.getInstance().queryByKeyword(keyword);
                    List<DownloadFile> datas = new ArrayList<>();
                    for (LocalBook localBooska : localBooks) {
                        datas.add(new DownloadFile(localBooska));
                    }
                    mAdapter.clear();
                    mAdapter.setData(datas, true);
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnDownloadListener(new MyDownloadAdapter.OnDownloadListener() {
            @Override
            public void onShare(DownloadFile file) {
                // A file without bookUrl has not been uploaded yet, so it is uploaded first and
                // shared once the upload succeeds (type 2).
                if (TextUtils.isEmpty(file.book.bookUrl)) {
                    LocalBook book = file.book;
                    String path = "";
                    if (!TextUtils.isEmpty(book.bookZip)) {
                        path = book.bookZip;
                    }
                    // bookPath wins over bookZip because it is checked second; with both set, the
                    // unpacked file is uploaded.
                    if (!TextUtils.isEmpty(book.bookPath)) {
                        path = book.bookPath;
                    }

                    // With neither path there is nothing to upload, so the tap does nothing.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    showUploadDialog(file, book, path, 2);
                } else {
                    // An already uploaded file opens the routed screen with its name, URL and aid
                    // instead of being uploaded again.
                    ARouter.getInstance().build("/account/MyFansActivity").withString("EXTRA_TITLE", file.book.bookName)
                            .withString("EXTRA_URL", file.book.bookUrl)
                            .withString("EXTRA_AID", file.book.aid)
                            .navigation();
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<DownloadFile>() {
            @Override
            public void onItemLongClicked(ViewHolder holder, List<DownloadFile> list, int position) {
                ((IDownloadCenterFragment) getParentFragment()).showOperate(1);
                mAdapter.setSelect(true);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<DownloadFile>() {
            @Override
            public void onItemClicked(List<DownloadFile> list, int position) {
                DownloadFile file = mAdapter.getItem(position);
                // In selection mode a tap only toggles that item's flag and redraws; nothing is
                // opened.
                if (mAdapter.isSelect()) {
                    file.setSelect(!file.isSelect());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                LocalBook book = file.book;
                if (book != null) {
                    // An unpacked file takes precedence over an archive.
                    if (book.getBook() != null) {
                        // Text files open in the in-app offline reader by path, after the record
                        // is passed to saveLocalBookDeleteOldFile.
                        if (CheckUtils.isTxt(book.getBook().getAbsolutePath())) {
                            DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book);
                            ARouter.getInstance().build("/qmReader/OfflineReaderActivity").withString("BOOK_PATH", book.bookPath).navigation();
                        } else {
                            // Other files go to an external viewer; the MIME type comes from the
                            // extension checks below, and a file matching none of them gets no
                            // explicit type.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (CheckUtils.isDoc(book.getBook().getAbsolutePath())) {
                                intent.setType("application/msword");
                            } else if (CheckUtils.isXls(book.getBook().getAbsolutePath())) {
                                intent.setType("application/vnd.ms-excel");
                            } else if (CheckUtils.isPDF(book.getBook().getAbsolutePath())) {
                                intent.setType("application/pdf");
                            }
                            // The file goes through the app's FileProvider, keeping the type.
                            intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", book.getBook()), intent.getType());
                            // The read grant lets the receiving app open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    } else if (book.getZip() != null) {
                        // Records sharing this archive's bookUrl decide the route: several open a
                        // list screen, exactly one is opened directly, and none falls back to the
                        // clicked archive itself.
                        List<LocalBook> books = DbLocalBookDao.getInstance().getLocalBookByUrl(book.bookUrl);
                        if (books.size() > 1) {
                            DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book);
                            ARouter.getInstance().build("/invitation/BooksActivity").withParcelableArrayList("BOOKS", new ArrayList<>(books)).navigation();
                        } else if (books.size() == 1) {
                            LocalBook localBook = books.get(0);
                            if (localBook != null) {
                                DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book);
                                // The single matching record opens in the reader if unpacked, or
                                // in the unzip dialog if only its archive is known.
                                if (localBook.getBook() != null) {
                                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity").withString("BOOK_PATH", localBook.bookPath).navigation();
                                } else if (localBook.getZip() != null) {
                                    showZipDialog(localBook);
                                } else {
                                    showErrorToast("文件已被移除");
                                }
                            } else {
                                showErrorToast("文件已被移除");
                            }
                        } else if (book.getZip().exists()) {
                            showZipDialog(book);
                        } else {
                            showErrorToast("文件已被移除");
                        }
                    } else {
                        showErrorToast("文件已被移除");
                    }
                }
            }
        });

        mBinding.layoutPage.ivPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Previous stops at page 1 with a toast instead of going to page 0.
                if (mPage <= 1) {
                    ToastHelper.showToast("已经到第一页了哦");
                } else {
                    mPage--;
                    loadData();
                }
            }
        });

        mBinding.layoutPage.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Example with mTotalPage 5: typing 3 loads page 3; typing 9 sets mPage to 9, then
                // clamps it to 5 without loading; typing 0 only shows a toast.
                String page = mBinding.layoutPage.etPage.getText().toString().trim();
                if (!TextUtils.isEmpty(page)) {
                    // An empty field keeps the current page. A number above mTotalPage is clamped
                    // to it and nothing is loaded. A page below 1 is ignored.
                    int target = NumberUtils.toInt(page);
                    if (target < 1) {
                        ToastHelper.showToast("没有这一页哦");
                        return;
                    }
                    mPage = target;
                }
                if (mPage > mTotalPage) {
                    ToastHelper.showToast("没有这一页哦");
                    mPage = mTotalPage;
                } else
                    loadData();
            }
        });

        mBinding.layoutPage.ivNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Next increments first and undoes it when past the end: on page 3 of 3, mPage
                // becomes 4, is set back to 3, and only a toast shows.
                mPage++;
                if (mPage > mTotalPage) {
                    ToastHelper.showToast("已经是最后一页了哦");
                    mPage = mTotalPage;
                } else
                    loadData();
            }
        });
    }

    private void share(DownloadFile file) {
        // share is reached only from a successful type 2 upload, after the file's bookUrl and aid
        // have been filled in.
        final boolean isVip = AccountInfoManager.getInstance().isVip();
        final DownloadFile book = file;
        ShareToFriendDialog shareToFriendDialog = new ShareToFriendDialog();
        shareToFriendDialog.setTitle(file.book.bookName)
                .setShareContent(file.book.bookName)
                .setShareUrl(file.book.bookUrl)
                .setVip(isVip)
                .setShow(false)
                .setAid(file.book.aid)
                .show(getFragmentManager());
        // The callback is attached after show; sharing to the friend circle opens the publish
        // screen with the local bookPath and BOOK_SAVE set to false.
        shareToFriendDialog.setCallBack(new ShareToFriendDialog.CallBack() {
            @Override
            public void shareToFriendCircle() {
                ARouter.getInstance().build("/section/PublishFileConfirmActivity").withString("BOOK_PATH", book.book.bookPath).withBoolean("BOOK_SAVE", false).navigation();
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible or hidden always drops selection mode; mAdapter is null until initView
        // has run, hence the check.
        super.setUserVisibleHint(isVisibleToUser);
        if (mAdapter != null)
            mAdapter.setSelect(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without storage permission the list is not loaded and keeps whatever it showed before.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        loadData();
    }

    private void loadData() {
        mBinding.layoutPage.etPage.setHint(mPage + "/" + mTotalPage);
        // Pages are fixed at 10 rows, the same number the pager-visibility check below uses.
        List<LocalBook> localBooks = DbLocalBookDao.getInstance().queryBookByPage(mPage, 10);
        List<DownloadFile> datas = new ArrayList<>();

        for (LocalBook localBook : localBooks) {
            datas.add(new DownloadFile(localBook));
        }
        mAdapter.clear();
        // The pager bar shows when the page is full or past the first page: page 1 with 7 rows
        // hides it, while page 1 with 10 rows or page 2 with 3 rows shows it.
        if (datas.size() >= 10 || mPage > 1)
            mBinding.layoutPage.getRoot().setVisibility(View.VISIBLE);
        else
            mBinding.layoutPage.getRoot().setVisibility(View.GONE);
        mAdapter.setData(datas, mPage == 1);
        // The empty state is chosen from the adapter's count after setData.
        if (mAdapter.getItemCount() > 0) {
            mBinding.recyclerView.showData();
        } else {
            mBinding.recyclerView.showEmpty();
        }
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        // The adapter's item list is read once and used by the select-all and add-to-cloud cases.
        final List<DownloadFile> datas = mAdapter.getItems();
        switch (event.getKey()) {
            case "MY_COLLECTION_DELETE_EVENT":
                mAdapter.deleteSelect();
                break;
            case "MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT":  //编辑状态改变
                // Edit-state changes apply only while this page is visible to the user; the save
                // and cloud events below apply regardless.
                if (getUserVisibleHint()) {
                    mAdapter.setSelect((Boolean) event.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "MY_COLLECTION_SAVE_STATE_NOTIFY_EVENT":
                // Event data must be a Boolean in these cases, or the cast fails.
                boolean edit = (boolean) event.getData();
                mAdapter.setSelect(edit);
                mAdapter.notifyDataSetChanged();
                break;
            case "MY_COLLECTION_SELECT_ALL_EVENT":  //全选
                // Select-all also forces selection mode on, then sets every loaded item to the
                // event's value.
                mAdapter.setSelect(true);
                boolean isSelect = (boolean) event.getData();
                for (DownloadFile data : datas) {
                    data.setSelect(isSelect);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "MY_COLLECTION_CLOUD_STATE_NOTIFY_EVENT":
                mAdapter.setSelect((Boolean) event.getData());
                mAdapter.notifyDataSetChanged();
                break;
            case "MY_COLLECTION_ADD_CLOUD_BOOKCASE_NOTIFY_EVENT":
                // Unlike the public addCloudBookcase(), this path clears each item's selection as
                // it is queued.
                mAddFiles.clear();
                for (DownloadFile file : datas) {
                    if (file.isSelect()) {
                        file.setSelect(false);
                        mAddFiles.add(file);
                    }
                }
                submit();

                break;
            default:

                break;
        }

    }

    private void submit() {
        // An empty queue ends the chain started by addCloudBookcase or continued by the presenter
        // callbacks.
        if (mAddFiles.size() <= 0)
            return;
        final DownloadFile downloadFile = mAddFiles.get(0);

        // If the head has no book, or no path to upload, submit returns and leaves it at the head,
        // so later files wait behind it.
        if (downloadFile.book != null) {
            final LocalBook book = downloadFile.book;

            // A file with an aid is already on the server and is added directly; otherwise it is
            // uploaded first with type 1, which adds it once the upload succeeds.
            if (!TextUtils.isEmpty(book.aid)) {
                addCloudBookcase(downloadFile);
            } else {
                String path = "";
                if (!TextUtils.isEmpty(book.bookZip)) {
                    path = book.bookZip;
                }
                if (!TextUtils.isEmpty(book.bookPath)) {
                    path = book.bookPath;
                }

                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showUploadDialog(downloadFile, book, path, 1);
            }
        }
    }

    /**
     * type picks the follow-up to a successful upload: 1 adds to the cloud bookcase, any other
     * value shares.
     */
    private void showUploadDialog(final DownloadFile file, final LocalBook book, String path, final int type) {
        UploadDialog dialog = new UploadDialog();
        dialog.setPath(path);
        dialog.show(getFragmentManager());
        dialog.setOnUploadSuccessListener(new UploadDialog.OnUploadSuccessListener() {
            @Override
            public void onSuccess(UploadDto data) {
                // The upload result is written onto the record (bookUrl, aid, cid "2") so it now
                // counts as uploaded; both callers pass book as file.book, so the saved record
                // carries these fields.
                file.book.bookUrl = data.getAttachurl();
                file.book.cid = "2";
                file.book.aid = data.getAid();
                DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(book);
                if (type == 1) {
                    // addCloudBookcase now finds the aid, and its result continues the queue
                    // through the presenter callbacks.
                    addCloudBookcase(file);
                } else {
                    share(file);
                }
            }
        });
    }

    private void addCloudBookcase(DownloadFile file) {
        final String fileName = file.getExtensionName();
        if (file.book == null)
            return;
        // The presenter is set in createPresenter; its outcome arrives in addCloudBookcaseSuccess
        // or addCloudBookcaseError.
        mAddCloudBookcasePresenter.addCloudBookcase(file, fileName);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // The presenter is registered in the base class's list and receives this fragment as its
        // view.
        mAddCloudBookcasePresenter = new AddCloudBookcasePresenter(this);
        presenters.add(mAddCloudBookcasePresenter);
    }


    private void showZipDialog(LocalBook book) {
        // One dialog instance is kept and pointed at the new book on each call.
        if (zipDialog == null) {
            zipDialog = new UnZipDialog();
        }
        zipDialog.setLocalBook(book);
        zipDialog.show(getChildFragmentManager());
    }

    @Override
    public void addCloudBookcaseSuccess() {
        showSuccessToast("添加成功");
        // Dropping the head and calling submit advances the queue: with A, B and C selected, each
        // success sends the next file until the list is empty.
        mAddFiles.remove(0);
        submit();
    }

    @Override
    public void addCloudBookcaseError(int code, String erro) {
        // Code 50000 shows the VIP prompt and leaves the head in the queue, so no further files
        // are sent in this pass; any other error skips that file and moves on.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), erro, "", new VipHintListener(mActivity));
        } else {
            QLog.e("TAG", erro);
            showErrorToast(erro);
            mAddFiles.remove(0);
            submit();
        }
    }

    /**
     * The argument is not used; the current page is reloaded.
     */
    public void addDate(LocalBook localBook) {
        loadData();
    }

    /**
     * Removes the selected rows from the adapter and reports success.
     */
    public void delete() {
        mAdapter.deleteSelect();
        mBinding.recyclerView.finish();
        showSuccessToast("刪除成功");
    }

    /**
     * Selects every item; when every item is already selected, clears them all.
     */
    public void selectAll() {
        // Example: with three items of which two are selected, all ends false and all three become
        // selected; a second call clears them. An empty list changes nothing.
        final List<DownloadFile> datas = mAdapter.getItems();
        boolean all = true;
        for (DownloadFile data : datas) {
            all = all && data.isSelect();
        }
        for (DownloadFile data : datas) {
            data.setSelect(!all);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Switches selection mode without touching individual item flags.
     */
    public void setSelect(boolean isShow) {
        if (mAdapter != null) {
            mAdapter.setSelect(isShow);
        }
    }

    /**
     * Every selected file is queued, then the queue is sent one file at a time through submit().
     */
    public void addCloudBookcase() {
        // Selection flags stay set on this path, unlike the event-driven one, and the queue
        // replaces any earlier contents.
        final List<DownloadFile> datas = mAdapter.getItems();
        mAddFiles.clear();
        for (DownloadFile downloadFile : datas) {
            if (downloadFile.isSelect()) {
                mAddFiles.add(downloadFile);
            }
        }
        submit();
    }
}
