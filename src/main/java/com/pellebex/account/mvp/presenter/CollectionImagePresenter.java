/*
 * Manages a user's collected images through the V2 API service. It pages them, deletes one or
 * several, and uploads local files, then passes the returned image URLs to the view. Batch
 * operations build one request per item and join them with Observable.zip, so the view hears once
 * per batch. Each upload is a multipart form from createObservable carrying a timestamp, an MD5
 * signature over it and the current session id.
 */
package com.pellebex.account.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.cybetix.moduleutils.utils.SignUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.model.dto.UploadImgDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.CollectionImageContract;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.dto.PageDto;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CollectionImagePresenter extends BasePresenter<CollectionImageContract.CollectionImageView>
        implements CollectionImageContract.ICollectionImagePresenter {
    public CollectionImagePresenter(CollectionImageContract.CollectionImageView view) {
        super(view);
    }

    @Override
    public void getImage(String uid, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", page);
        getApiServiceV2(ApiService.class)
                .getCollectionImage(map)
                .compose(apply())
                .subscribe(new RequestCallBack<List<CollectionImageDto>>() {
                    @Override
                    public void onSuccess(List<CollectionImageDto> data, String msg) {
                        if (mView != null) {
                            // The response carries no paging data, so a PageDto is built locally
                            // from Integer.MAX_VALUE, 20 and the requested page; page 3 gives
                            // "2147483647", "20", "3".
                            mView.getImageSuccess(data, new PageDto(String.valueOf(Integer.MAX_VALUE),
                                    String.valueOf(20), String.valueOf(page)));
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.getImageError(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteImage(List<CollectionImageDto> dtos) {
        // Each selected image becomes one delete request keyed by its aid; two selected images
        // give two requests.
        List<Observable<?>> observables = new ArrayList<>();
        for (CollectionImageDto dto : dtos) {
            Map<String, Object> map = new HashMap<>();
            map.put("aid", dto.getAid());
            observables.add(getApiServiceV2(ApiService.class).deleteCollectionImage(map));
        }
        Observable
                .zip(observables, new Function<Object[], Object>() {
                    @Override
                    public Object apply(Object[] objects) throws Exception {
                        // A delete can arrive normally yet hold a failed JsonResult; such a result
                        // is thrown as an exception here, so zip fails and the view gets that
                        // message instead of a success.
                        for (Object o : objects) {
                            if (o instanceof JsonResult && !((JsonResult<?>) o).isOk()) {
                                throw new Exception(((JsonResult<?>) o).getMessage());
                            }
                        }
                        return objects;
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.deleteImageSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.deleteImageError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void deleteImage(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("aid", id);
        getApiServiceV2(ApiService.class)
                .deleteCollectionImage(map)
                .compose(apply())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (mView != null) {
                            mView.deleteImageSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg) {
                        if (mView != null) {
                            mView.deleteImageError(msg);
                        }
                    }
                });
    }

    @Override
    public void addImage(List<String> paths, String title, String desc) {
        List<Observable<JsonResult<UploadImgDto>>> observables = new ArrayList<>();
        // Paths whose file does not exist are skipped, so fewer uploads than paths can run; if
        // none exist, zip completes without notifying the view.
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                observables.add(createObservable(title, desc, file));
            }
        }
        Observable.zip(observables, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> strings = new ArrayList<>();
                for (Object o : objects) {
                    // Each zip item is the JsonResult<UploadImgDto> from one createObservable
                    // call, which is what makes this unchecked cast hold.
                    JsonResult<UploadImgDto> dto = (JsonResult<UploadImgDto>) o;
                    // Uploads answered with a non-ok result are dropped rather than failing the
                    // batch; with three uploads and one rejected, the view gets two URLs.
                    if (dto.isOk()) {
                        strings.add(dto.getData().getImgurl());
                    }
                }
                return strings;
            }
        }).compose(apply())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        if (mView != null) {
                            mView.addImageSuccess(strings, title, desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.addImageError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the upload request for one file; nothing is sent until zip subscribes to the returned
     * Observable.
     */
    private Observable<JsonResult<UploadImgDto>> createObservable(String title, String desc, File file) {
        // The title is used when non-empty, otherwise desc: title "" with desc "sunset" gives
        // descrip "sunset".
        String descrip = TextUtils.isEmpty(title) ? desc : title;
        // The same millisecond timestamp goes into both the signature and the time field, so the
        // two always match.
        long time = System.currentTimeMillis();
        // The signature is the lowercased MD5 of "uploadimg", the timestamp and a fixed key joined
        // together; time 1000 signs "uploadimg1000" followed by the key.
        String sign = SignUtils.md5("uploadimg" + time + "YOUR_UPLOAD_SIGN_KEY").toLowerCase();
        String fileName = file.getName();
        // The file is sent as application/octet-stream under the form field attach, with its own
        // file name.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("attach", fileName, body)
                .addFormDataPart("descrip", descrip)
                .addFormDataPart("time", time + "")
                .addFormDataPart("sign", sign)
                .addFormDataPart("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId())
                .build();
        return getApiServiceV2(ApiService.class).addCollectionImage(build);
    }
}
