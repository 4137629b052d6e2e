/*
 * Response extending Msg whose single exposed field, result, Gson fills from the result key.
 * Callers read path straight from Result's public field.
 */
package com.pellebex.reader.model.net.msg;

import android.volley.msg.Msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 文件上传结果：result.path 为上传后的地址
 */
public class UploadFileMsg extends Msg {

    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @Expose
        @SerializedName("path")
        public String path;
    }
}
