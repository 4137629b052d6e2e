package com.cybetix.modulenetwork.http.callback;

/**
 * 请求结果回调
 */
public interface ICallBack<T> {

    void onSuccess(T data, String message);

    /**
     * @param errorCode 服务端 errorCode，网络/解析错误时为 -1
     * @param status    服务端 status，网络错误为 -1，其他异常为 -2
     */
    void onFailure(int errorCode, int status, String message);
}
