/*
 * Unwraps JsonResult responses for ICallBack users. onNext checks the wrapper and passes only its
 * data and message to onSuccess. Null results, API-level errors and thrown exceptions become
 * onFailure calls. The optional url is used only to tag JSON parse errors in the log.
 */
package com.cybetix.modulenetwork.http.callback;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.modulenetwork.http.NetManager;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 对rxjava结果进行统一处理
 */
public abstract class RequestCallBack<T> extends DisposableObserver<JsonResult<T>> implements ICallBack<T> {

    private String url;

    public RequestCallBack()
    {
    }

    public RequestCallBack(String url) {
        this.url = url;
    }

    @Override
    public void onNext(JsonResult<T> t) {
        // A value that arrives after disposal is dropped, so neither callback fires.
        if(isDisposed()) return;

        // 请求失败
        if(t == null)
        {
            onFailure(-1, -1, "网络请求失败!");
            return;
        }

        // api异常
        if(!NetManager.isSuccess(t.getErrorCode()) && !NetManager.isSuccess(t.getStatus()))
        {
            // Reached only when neither errorCode nor status passes NetManager.isSuccess; if
            // either one passes, the result goes to onSuccess.
            onFailure(t.getErrorCode(), t.getStatus(), t.getMessage());
            return;
        }

        // api正常 回调数据
        onSuccess(t.getData(), t.getMessage());
    }

    @Override
    public void onError(Throwable e) {

        // Every branch passes -1 as the first argument. The second argument is -1 for HTTP errors
        // and -2 for all other errors.
        if(e instanceof HttpException)
        {
            // 网络请求失败
            onFailure(-1, -1, "网络请求失败!" + e.getMessage());
        }
        else if(e instanceof NumberFormatException)
        {
            // 数字格式异常
            onFailure(-1, -2, "數字格式失败!" + e.getMessage());
        }
        else if(e instanceof JSONException || e instanceof JsonParseException)
        {
            // json 解析异常
            QLog.e(url, e.getMessage());
            onFailure(-1, -2, e.getMessage());
        }
        else
        {
            onFailure(-1, -2, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
