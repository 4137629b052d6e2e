/*
 * Turns a paged RxJava response into onSuccess with the data and page object, or onFailure with
 * error codes. Server failures pass through the result's errorCode, status and message. A null
 * result or an HttpException reports -1/-1, and any other error reports -1/-2.
 */
package com.cybetix.modulenetwork.http.callback;

import com.cybetix.modulenetwork.http.PageResult;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 分页请求的统一处理：成功时回调数据和分页信息，失败码与 RequestCallBack 相同
 */
public abstract class PageRequestCallback<T, D> extends DisposableObserver<PageResult<T, D>> {

    @Override
    public void onNext(PageResult<T, D> result) {
        // Drops results that arrive after the subscriber has been disposed.
        if (isDisposed()) return;
        if (result == null) {
            onFailure(-1, -1, "网络请求失败!");
            return;
        }
        if (!result.isOk()) {
            onFailure(result.getErrorCode(), result.getStatus(), result.getMessage());
            return;
        }
        onSuccess(result.getData(), result.getPage());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP error's message is appended to the fixed network-failure text.
            onFailure(-1, -1, "网络请求失败!" + e.getMessage());
        } else {
            onFailure(-1, -2, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data, D page);

    public abstract void onFailure(int errorCode, int status, String message);
}
