package com.cybetix.modulenetwork.http;

/**
 * 服务端统一返回：{"status": int, "errorCode": int, "message": String, "data": T}
 */
public class JsonResult<T> {

    private int status;
    private int errorCode;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * status 或 errorCode 为成功码（20000）时为 true
     */
    public boolean isOk() {
        return NetManager.isSuccess(errorCode) || NetManager.isSuccess(status);
    }
}
