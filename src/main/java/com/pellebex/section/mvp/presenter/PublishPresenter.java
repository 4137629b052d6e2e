/*
 * Drives both network steps for the publish screens and reports to the attached view, checking
 * mView each time so a callback arriving after the view is gone is dropped. Uploading is a chain:
 * each finished upload starts the next from its callback, so only one request is in flight and
 * addresses land in uploaded in item order. The screen calls uploadInvitationFiles first, then
 * publishInvitation with the addresses it gets back.
 */
package com.pellebex.section.mvp.presenter;

import android.volley.GsonHttpConnection;
import android.volley.msg.Msg;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.reader.model.net.DataProvider;
import com.pellebex.reader.model.net.msg.UploadFileMsg;
import com.pellebex.section.model.dto.UploadItem;
import com.pellebex.section.mvp.contract.PublishContract;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a post: its images and attachment are uploaded one after another first (each upload
 * answers the file's address), then the post is sent with those addresses as its attachments.
 */
public class PublishPresenter extends BasePresenter<PublishContract.PublishView> implements PublishContract.IPublishPresenter {

    public PublishPresenter(PublishContract.PublishView view) {
        super(view);
    }

    @Override
    public void publishInvitation(int fid, int pType, String title, String content, String taskId, List<String> files) {
        // fid and pType travel as strings; taskId and files are passed through unchanged, so a
        // null taskId goes out as is.
        DataProvider.fbTiezi(this, title, content, files, String.valueOf(fid), taskId, String.valueOf(pType),
                new GsonHttpConnection.OnResultListener<Msg>() {
                    @Override
                    public void onSuccess(Msg msg) {
                        if (mView != null) {
                            mView.publishInvitationSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (mView != null) {
                            mView.publishInvitationError(message);
                        }
                    }
                });
    }

    /**
     * Uploads the items in order; each address is added to uploaded. The view hears once: after
     * the last upload, or at the first failure.
     */
    @Override
    public void uploadInvitationFiles(List<String> uploaded, List<UploadItem> items, int fid) {
        // Works on a copy because upload removes items as it goes; the caller's list stays intact.
        upload(uploaded, new ArrayList<>(items), fid);
    }

    private void upload(final List<String> uploaded, final List<UploadItem> items, final int fid) {
        // Reached at once for an empty list and after the last success; two items a and b end here
        // with uploaded holding [addrA, addrB].
        if (items.isEmpty()) {
            if (mView != null) {
                mView.uploadInvitationFilesSuccess(uploaded);
            }
            return;
        }
        // Taking from the front keeps uploads in the list's order.
        UploadItem item = items.remove(0);
        GsonHttpConnection.OnResultListener<UploadFileMsg> listener = new GsonHttpConnection.OnResultListener<UploadFileMsg>() {
            @Override
            public void onSuccess(UploadFileMsg msg) {
                // A reply without a result counts as a parse failure and ends the chain through
                // the same error path.
                if (msg.getResult() == null) {
                    onFail(Msg.NETWORK_ERROR_TYPE_DATA_PRASE, "上传失败");
                    return;
                }
                uploaded.add(msg.getResult().path);
                // The next call happens inside the success callback, so the next request starts
                // only after this one has answered.
                upload(uploaded, items, fid);
            }

            @Override
            public void onFail(int code, String message) {
                // The chain stops at the first failure; addresses already added stay in uploaded,
                // so a caller retrying must clear it first.
                if (mView != null) {
                    mView.uploadInvitationFilesError(message);
                }
            }
        };
        // A file that cannot be opened is reported like a failed upload, with the file-not-found
        // code.
        try {
            if (item.isImage()) {
                DataProvider.uploadImage(this, item.getFile(), fid, listener);
            } else {
                DataProvider.uploadFile(this, item.getFile(), fid, listener);
            }
        } catch (FileNotFoundException e) {
            listener.onFail(Msg.FILE_NOT_FOUND_ERROR, "文件未找到");
        }
    }
}
