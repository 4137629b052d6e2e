/*
 * Runs a download dialog: when its data is bound it downloads mUrl to mFileName, mirrors progress
 * into a bar and two size labels, and closes itself on success or failure. Each download callback
 * is posted through runOnUi, so views and the listener are touched on the activity's UI thread.
 * mFinished is shared between the callbacks and onDismiss. It is set before each self-dismiss, so
 * only a dismissal from outside those callbacks, such as the back key when cancelling is allowed,
 * cancels the transfer.
 */
package com.pellebex.moduleauth.ui.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogDownloadBinding;
import com.pellebex.common.utils.DownloadUtil;

import java.io.File;

/**
 * 下载进度：打开即把 url 下载为 fileName 并显示进度，完成后关闭并把文件交给 onDownloadSuccessListener。
 * setCancel(true) 时可按返回键取消，取消即停止下载。
 */
public class DownloadDialog extends BaseDialog<DialogDownloadBinding> {

    private String mFileName;
    private String mUrl;
    /**
     * Read only in initView, so changing it after the views are built does not change how the back
     * key behaves.
     */
    private boolean mCancel;
    /**
     * Set by the success and failure paths; onDismiss cancels the download only while it is still
     * false.
     */
    private boolean mFinished;
    private onDownloadSuccessListener mOnDownloadSuccessListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    protected Class<DialogDownloadBinding> getBindingClass() {
        return DialogDownloadBinding.class;
    }

    @Override
    protected void initView() {
        setCancelable(mCancel);
        mDialog.setCanceledOnTouchOutside(false);
        // Width is 80% of the screen, e.g. 864 px on a 1080 px wide screen, and the height follows
        // the content.
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.tvHint.setText(String.format("正在下载 %s", mFileName));
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The download starts only once the views exist. It is keyed by mUrl, which onDismiss
        // later uses to cancel it.
        DownloadUtil.instance().download("", "", mUrl, mFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String aid, String cid, String url, String fileName, final String localPath) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Must come before the dismiss below; otherwise onDismiss would see an
                        // unfinished download and cancel one that already completed.
                        mFinished = true;
                        dismissAllowingStateLoss();
                        if (mOnDownloadSuccessListener != null) {
                            // The listener gets the file only after the dialog has closed; with no
                            // listener set, the file is simply not handed on.
                            mOnDownloadSuccessListener.onSuccess(new File(localPath));
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final long progress, final long total) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Kilobytes keep large files within the int range of the progress bar.
                        mBinding.progressbar.setMax((int) Math.max(1, total / 1024));
                        // Both values are divided by 1024, e.g. 2,621,440 of 5,242,880 bytes shows
                        // as 2560 of 5120. When total is under 1024, including 0, the max stays at
                        // 1.
                        mBinding.progressbar.setProgress((int) (progress / 1024));
                        // The labels show the byte counts formatted by FileManager, not the
                        // kilobyte values the bar uses.
                        mBinding.tvLoadSize.setText(FileManager.getInstance().getFormatSize(progress));
                        mBinding.tvMaxSize.setText(FileManager.getInstance().getFormatSize(total));
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String error) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Marked finished first, so the dismiss below does not try to cancel a
                        // download that has already ended.
                        mFinished = true;
                        showError("下载失败：" + error);
                        dismissAllowingStateLoss();
                    }
                });
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached only for a dismissal that the success and failure callbacks did not cause, e.g.
        // the back key; it stops the transfer by its URL.
        if (!mFinished) {
            DownloadUtil.instance().cancel(mUrl);
        }
    }

    private void runOnUi(Runnable runnable) {
        // With no activity the runnable is dropped, so that progress update or listener call is
        // lost.
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    public void setOnDownloadSuccessListener(onDownloadSuccessListener listener) {
        mOnDownloadSuccessListener = listener;
    }

    /**
     * Receives the downloaded file, built from the local path the download reported.
     */
    public interface onDownloadSuccessListener {
        void onSuccess(File file);
    }
}
