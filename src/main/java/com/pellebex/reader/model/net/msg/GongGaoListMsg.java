/*
 * Gson response message that reads its JSON "data" array into a list of Content entries, each
 * holding a fid and content text.
 */
package com.pellebex.reader.model.net.msg;

import android.volley.msg.Msg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//公告列表
public class GongGaoListMsg extends Msg {

    @Expose
    @SerializedName("data")
    private List<Content> list;

    public List<Content> getList() {
        return list;
    }

    public String getContent() {
        return content;
    }

    private String content;

    /**
     * Adds nothing of its own; parsing is left to Msg.parase.
     */
    @Override
    public void parase() {
        super.parase();
    }

    /**
     * Gson fills these fields from the "fid" and "content" keys of each data entry.
     */
    public class Content {
        private static final String CONTENT = "content";

        @Expose
        @SerializedName("fid")
        public String fid;
        @Expose
        @SerializedName("content")
        private String content;
    }
}
