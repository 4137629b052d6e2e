/*
 * Uploads a local book file as a multipart form and, once the server accepts it, saves it as a
 * LocalBook record before informing the view. The String overload only wraps the path in a File
 * and delegates. A missing file is reported to the view at once and no request is sent. The map
 * step turns the server's JsonResult into a LocalBook and throws on a null reply, null data or a
 * zero-size file. Any of these exceptions reaches onError, which passes its message to
 * uploadError, so nothing is saved in those cases.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikecommon.model.dto.UploadResult;
import com.pellebex.qmlikecommon.model.net.ApiService;
import com.pellebex.qmlikecommon.mvp.contract.UploadContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<UploadContract.UploadView> implements UploadContract.IUploadPresenter {
    public UploadPresenter(UploadContract.UploadView mView) {
        super(mView);
    }

    @Override
    public void uploadFile(String filePath, String descrip) {
        uploadFile(new File(filePath), descrip);
    }

    @Override
    public void uploadFile(final File file, String descrip) {
        if (!file.exists()) {
            if (mView != null) {
                mView.uploadError("文件不存在");
            }
            return;
        }
        final String fileName = file.getName();
        // The file body is sent as raw bytes with a generic binary media type, whatever its
        // extension.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The form carries three parts: the file under "attach" with its own name, the
        // description, and the current account's session id.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attach", fileName, requestBody)
                .addFormDataPart("descrip", descrip)
                .addFormDataPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
                .build();
        ((ApiService) getApiServiceV1(ApiService.class))
                .uploadFile(body)
                .map(new Function<JsonResult<UploadResult>, LocalBook>() {
                    @Override
                    public LocalBook apply(JsonResult<UploadResult> uploadResultJsonResult) throws Exception {
                        if (uploadResultJsonResult == null) {
                            // Throwing inside map turns the result into an error event, so the
                            // view gets this message through onError.
                            throw new Exception("请求失败,结果为空");
                        }
                        UploadResult result = uploadResultJsonResult.getData();
                        if (result == null) {
                            // When data is missing, the server's own message becomes the error
                            // text shown to the view.
                            throw new Exception(uploadResultJsonResult.getMessage());
                        }
                        String ext = CheckUtils.getExtension(fileName);
                        LocalBook localBook = new LocalBook();
                        // The stored download URL is BASE_URL, a slash, then the server-relative
                        // attachment path; for example an attachurl of "a/b.zip" becomes BASE_URL
                        // + "/a/b.zip".
                        localBook.bookUrl = HttpConfig.BASE_URL + "/" + result.getAttachurl();
                        // Zip files keep their local path in bookZip and other files in bookPath,
                        // which the size checks below read.
                        if (CheckUtils.isZip(fileName)) {
                            localBook.bookZip = file.getAbsolutePath();
                        } else {
                            localBook.bookPath = file.getAbsolutePath();
                        }
                        localBook.bookName = file.getName();
                        localBook.aid = uploadResultJsonResult.getData().getAid();
                        localBook.cid = "2";
                        // Compressed books are size-checked through getZip and text books through
                        // getBook; any other extension skips the check.
                        if (CheckUtils.isCompressionBook(ext)) {
                            if (FileManager.getInstance().getFileSize(localBook.getZip()) == 0) {
                                throw new Exception("文件已损坏");
                            }
                        } else if (CheckUtils.isTxtBook(ext)) {
                            // bookPath is set again for text books so that getBook has a path to
                            // read even if the name was also classed as a zip.
                            localBook.bookPath = file.getAbsolutePath();
                            if (FileManager.getInstance().getFileSize(localBook.getBook()) == 0) {
                                throw new Exception("文件已损坏");
                            }
                        }
                        // The database save happens only after every check has passed, so a
                        // rejected upload leaves no LocalBook row.
                        DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(localBook);
                        return localBook;
                    }
                })
                .compose(apply())
                .subscribe(new Observer<LocalBook>() {
                    // The Disposable is not kept, so this presenter cannot cancel an upload
                    // already in progress.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocalBook result) {
                        // The null check drops results that arrive after the view has gone away.
                        if (mView != null) {
                            mView.uploadSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.uploadError(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
