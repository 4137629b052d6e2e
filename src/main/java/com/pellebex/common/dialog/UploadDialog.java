/*
 * Sends one local file to the server as a multipart form, showing an indeterminate progress bar in
 * a reused download layout meanwhile. setPath and setOnUploadSuccessListener are called first.
 * bindData checks the file, builds the form and subscribes the request callback, and onDestroy
 * disposes that callback. User cancelling is switched off, so the dialog closes through the
 * callback or the missing-file check.
 */
package com.pellebex.common.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cybetix.modulenetwork.http.NetManager;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.pellebex.common.R;
import com.pellebex.common.databinding.DialogDownloadBinding;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.UploadDto;
import com.pellebex.common.model.net.ApiService;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Progress dialog that uploads the file at the given path as an attachment. It closes when the
 * upload ends; on success the listener gets the server's record of the file.
 */
public class UploadDialog extends BaseDialog<DialogDownloadBinding> {
    private String mPath;
    private OnUploadSuccessListener mOnUploadSuccessListener;
    /**
     * Kept so onDestroy can dispose the pending request; stays null when the file check fails.
     */
    private RequestCallBack<UploadDto> mRequest;

    public void setPath(String path) {
        mPath = path;
    }

    public void setOnUploadSuccessListener(OnUploadSuccessListener listener) {
        mOnUploadSuccessListener = listener;
    }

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
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The size row belongs to downloads; an upload reports no byte counts.
        mBinding.sizeLayout.setVisibility(View.GONE);
        mBinding.progressbar.setIndeterminate(true);
        mBinding.tvHint.setText("正在上传文件...");
        // Turns off back-button and outside-touch dismissal while the upload runs.
        setCancelable(false);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // mPath must be set before this runs, because new File(null) throws NullPointerException.
        File file = new File(mPath);
        // A missing file shows an error and closes the dialog without sending any request, so the
        // success listener is not called.
        if (!file.exists()) {
            showError("文件不存在");
            dismiss();
            return;
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form carries two parts: "attach", holding the file's name and raw bytes, and
        // "sessionid", taken from the current account.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attach", file.getName(), fileBody)
                .addFormDataPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
                .build();
        mRequest = new RequestCallBack<UploadDto>() {
            @Override
            public void onSuccess(UploadDto dto, String msg) {
                dismiss();
                if (mOnUploadSuccessListener != null) {
                    mOnUploadSuccessListener.onSuccess(dto);
                }
            }

            @Override
            public void onFailure(int errorCode, int code, String message) {
                // Failure shows the server message after the fixed prefix and closes the dialog;
                // the success listener is not told.
                showError("上传失败," + message);
                dismiss();
            }
        };
        // Uses the "v1" client. The request runs on an io thread and the callback on the main
        // thread, where dismiss and the listener touch the UI.
        NetManager.get("v1").createApi(ApiService.class)
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRequest);
    }

    @Override
    public void onDestroy() {
        // Disposed before the base teardown runs; it is null when bindData returned early.
        if (mRequest != null) {
            mRequest.dispose();
        }
        super.onDestroy();
    }

    public interface OnUploadSuccessListener {
        void onSuccess(UploadDto data);
    }
}
