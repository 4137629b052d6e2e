/*
 * Sets the Msg code from errorCode before the base parse runs: "1" gives 20000, and any other
 * value or null gives 40000.
 */
package com.pellebex.reader.reader.bean;

import android.volley.msg.Msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReaderBaseBean extends Msg {
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("msg")
    @Expose
    private String msg;

    @Override
    public void parase() {
        setCode("1".equals(errorCode) ? 20000 : 40000);
        super.parase();
    }
}
