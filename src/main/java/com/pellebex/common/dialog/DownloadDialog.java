/*
 * Modal dialog that starts a download when shown and displays its progress. setLoadUrl stores the
 * target and an outer listener. show then asks the shared DownloadUtil to download, and an inner
 * listener moves each callback onto the UI thread, forwards it to the outer listener and updates
 * the bar and size labels. Success forwards the result and then dismisses; dismissing cancels the
 * download by its URL. A failure only forwards the message and leaves the dialog open.
 */
package com.pellebex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.pellebex.common.R;
import com.pellebex.common.utils.DownloadUtil;

public class DownloadDialog extends Dialog {
    private ProgressBar progressbar;
    private TextView tvMaxSize;
    private TextView tvLoadSize;
    private String fileName;
    private String downloadUrl;
    private String mAid;
    private String mCid;
    private DownloadUtil.OnDownloadListener listener;
    private Activity activity;

    public DownloadDialog(Activity activity) {
        super(activity, R.style.dialogBase);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_download, null);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        tvMaxSize = (TextView) view.findViewById(R.id.tvMaxSize);
        tvLoadSize = (TextView) view.findViewById(R.id.tvLoadSize);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(view);

        // Read after setContentView, which gives the view window layout params; the width is then
        // set to 80% of the screen, e.g. 1080 px gives 864 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (UiUtils.getScreenWidth() * 0.8f);
        view.setLayoutParams(params);
    }

    public void setLoadUrl(String aid, String cid, String downloadUrl, String fileName, DownloadUtil.OnDownloadListener listener) {
        this.mAid = aid;
        this.mCid = cid;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.listener = listener;
    }


    /**
     * Leaves mCid untouched, so it keeps any value from an earlier call and is null if none was
     * set.
     */
    public void setLoadUrl(String aid, String downloadUrl, String fileName, DownloadUtil.OnDownloadListener listener) {
        this.mAid = aid;
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Log.i("DownloadUrl", "DownLoadUrl:" + downloadUrl);
        // A new download starts on every show, using whatever setLoadUrl last stored, so
        // setLoadUrl must be called first.
        DownloadUtil.instance().download(mAid, mCid, downloadUrl, fileName, new DownloadUtil.OnDownloadListener() {

            // Tracked per download, so the bar's maximum is set only from the first progress
            // callback.
            private boolean isFirst = true;

            @Override
            public void onDownloadSuccess(final String aid, final String cid, final String bookUrl, final String bookName, final String bookZip) {
                // Callbacks are posted to the activity's UI thread because they touch views and
                // dismiss the dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadSuccess(aid, cid, bookUrl, bookName, bookZip);
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onDownloading(final long progress, final long total) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloading(progress, total);
                        }
                        if (isFirst) {
                            // Sizes are scaled to KiB to fit the int range of ProgressBar, e.g. a
                            // total of 5,242,880 bytes gives a max of 5120. Progress is scaled the
                            // same way, so the ratio holds.
                            progressbar.setMax((int) (total / 1024));
                            tvMaxSize.setText(FileManager.getInstance().getFormatSize(total));
                            isFirst = false;
                        }
                        progressbar.setProgress((int) (progress / 1024));
                        tvLoadSize.setText(FileManager.getInstance().getFormatSize(progress));
                    }
                });
            }

            @Override
            public void onDownloadFailed(final String err) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadFailed(err);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels by URL after the window closes; this also runs after a successful download,
        // since the success path calls dismiss.
        DownloadUtil.instance().cancel(downloadUrl);
    }
}
