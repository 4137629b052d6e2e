/*
 * Adapts an RxJava observer to ICallBack. Each emitted value goes straight to onSuccess. Errors go
 * to onFailure with the HTTP status code, or -1 when the error is not an HttpException.
 */
package com.cybetix.modulenetwork.http.callback;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 直接回调结果，不检查返回数据结构
 */

public abstract class EmptyCallBack<T> extends DisposableObserver<T> implements ICallBack<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t, "成功");
    }

    @Override
    public void onError(Throwable e) {

        if(e instanceof HttpException)
        {
            HttpException mHttpException = (HttpException) e;

            int code = mHttpException.code();
            String message = mHttpException.message();
            // The second argument is 200 in both branches.
            onFailure(code, 200, message);
        }
        else
        {
            onFailure(-1, 200, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
