/*
 * Hosts four collection tabs and a head bar whose buttons depend on the current tab and on mMode.
 * setMode is the single point that changes mode. It posts edit or cloud state events to the tabs
 * whenever one of those modes starts or ends, resets select-all and redraws the bar. Switching
 * tabs always returns to mode 0. Upload runs through the file picker, onActivityResult, an
 * UploadDialog and UploadPresenter, and a successful upload is handed to every attached
 * FileFragment.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventKey;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityMyCollectionBinding;
import com.pellebex.account.ui.dialog.UploadDialog;
import com.pellebex.account.ui.fragment.FileFragment;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.account.ui.fragment.WebFragment;
import com.pellebex.cloudbookcase.ui.activity.SelectDownloadFileActivity;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.mvp.contract.UploadContract;
import com.pellebex.qmlikecommon.mvp.presenter.UploadPresenter;

import java.util.List;

/**
 * 我的收藏: the collected images, posts, files and URLs as tabs. POSITION picks the tab shown
 * first (0 images, 1 posts, 2 files, 3 URLs). The bar's buttons reach the post and file tabs through
 * the MY_COLLECTION_* events; the file tab's bar also uploads a picked file and exports books.
 */
@Route(path = "/account/MyCollectionActivity")
public class MyCollectionActivity extends BaseMvpActivity<ActivityMyCollectionBinding> implements UploadContract.UploadView {
    private UploadPresenter mUploadPresenter;
    /** 0 none, 1 editing (select and delete), 2 choosing files for the cloud bookcase. */
    private int mMode;
    /**
     * Select-all toggle state, sent with each select-all event; it is reset to false on every mode
     * change, so the first press after it sends true.
     */
    private boolean mSelectAll;

    public static void startActivity(Context context, int position) {
        if (context != null) {
            // POSITION is read in initView to pick the first tab.
            Intent intent = new Intent(context, MyCollectionActivity.class);
            intent.putExtra("POSITION", position);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected Class<ActivityMyCollectionBinding> getBindingClass() {
        return ActivityMyCollectionBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.clHead;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mUploadPresenter = new UploadPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        TabsAdapter tabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        tabsAdapter.addTab("图片", ImageFragment.class, null);
        tabsAdapter.addTab("帖子", NewPostFragment.class, null);
        tabsAdapter.addTab("文件", FileFragment.class, null);
        tabsAdapter.addTab("网址", WebFragment.class, null);
        // The starting tab is set before setMode(0), so the bar is laid out for that tab.
        mBinding.viewPager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
        setMode(0);
    }

    /**
     * Starts or ends editing or choosing for the cloud bookcase (the tabs hear it as their edit or
     * cloud state), and shows the bar for it: editing on the post and file tabs, the rest on the
     * file tab only.
     */
    private void setMode(int mode) {
        // An event is posted for each mode being entered or left. Going from 1 to 2 posts edit
        // false and then cloud true, while 0 to 0 posts nothing.
        if (mode == 1 || mMode == 1) {
            EventManager.post(new Event(EventKey.MY_COLLECTION_EDIT_STATE_NOTIFY_EVENT, mode == 1));
        }
        if (mode == 2 || mMode == 2) {
            EventManager.post(new Event(EventKey.MY_COLLECTION_CLOUD_STATE_NOTIFY_EVENT, mode == 2));
        }
        // mMode is updated only after both checks, because they compare the new mode with the old
        // one.
        mMode = mode;
        mSelectAll = false;
        int tab = mBinding.viewPager.getCurrentItem();
        mBinding.tvEdit.setText(mode == 0 ? "编辑" : "完成");
        mBinding.tvEdit.setVisibility(tab == 1 || tab == 2 ? View.VISIBLE : View.GONE);
        // rlDownload shows on the file tab in any mode and on other tabs only while editing; on
        // the post tab in mode 0 it is hidden.
        mBinding.rlDownload.setVisibility(tab == 2 || mode == 1 ? View.VISIBLE : View.GONE);
        mBinding.btnCloud.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        mBinding.llUploadAndExport.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // Select all appears only on the file tab while editing or choosing; on the post tab in
        // editing it stays hidden.
        mBinding.btnSelectAll.setVisibility(tab == 2 && mode != 0 ? View.VISIBLE : View.GONE);
        mBinding.btnDeleteBookMark.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        mBinding.btnAddCloud.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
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
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Changing tab ends any mode and posts the off event for it before the new tab's
                // bar is drawn.
                setMode(0);
            }
        });
        mBinding.tvEdit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // From mode 2 this also returns to 0, since any non-zero mode counts as active.
                setMode(mMode == 0 ? 1 : 0);
            }
        });
        mBinding.btnCloud.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                setMode(2);
            }
        });
        mBinding.btnSelectAll.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mSelectAll = !mSelectAll;
                EventManager.post(new Event(EventKey.MY_COLLECTION_SELECT_ALL_EVENT, mSelectAll));
            }
        });
        mBinding.btnDeleteBookMark.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The delete event is posted before setMode(0) posts the edit-off event.
                EventManager.post(new Event(EventKey.MY_COLLECTION_DELETE_EVENT));
                setMode(0);
            }
        });
        mBinding.btnAddCloud.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Same order as delete: the add event precedes the cloud-off event.
                EventManager.post(new Event(EventKey.MY_COLLECTION_ADD_CLOUD_BOOKCASE_NOTIFY_EVENT));
                setMode(0);
            }
        });
        mBinding.tvCloudBookcase.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/cloudBookcase/CloudBookcaseActivity").navigation();
            }
        });
        mBinding.btnUpload.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker accepts application and text MIME types; the result comes back
                // through onActivityResult.
                FileManager.getInstance().selectFile(mActivity, "application/*", "text/*");
            }
        });
        mBinding.btnSave.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SelectDownloadFileActivity.open(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as from a cancelled pick, stops here before FileManager is asked for a
        // path.
        if (data == null) return;
        // A picked document goes up through the upload dialog; any other file is refused.
        String path = FileManager.getInstance().getPath(mActivity, requestCode, resultCode, data);
        if (CheckUtils.isDocument(path)) {
            UploadDialog dialog = new UploadDialog();
            dialog.setPath(path);
            dialog.setOnItemClickListener(new UploadDialog.OnItemClickListener() {
                @Override
                public void onUpload(String name) {
                    // Loading starts when the name is chosen and ends in uploadSuccess or
                    // uploadError.
                    showLoading();
                    mUploadPresenter.uploadFile(path, name);
                }
            });
            dialog.show(getSupportFragmentManager());
        } else {
            showErrorToast("文件格式不正确");
        }
    }

    @Override
    public void uploadSuccess(LocalBook book) {
        dismissLoading();
        showSuccessToast("上传文件成功");
        // Every attached FileFragment gets the new book; if the file tab has not been created yet,
        // none is updated.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileFragment) {
                ((FileFragment) fragment).addDate(book);
            }
        }
    }

    @Override
    public void uploadError(String error) {
        // Failure ends the loading state started in the dialog callback and shows the presenter's
        // message.
        dismissLoading();
        showErrorToast(error);
    }
}
