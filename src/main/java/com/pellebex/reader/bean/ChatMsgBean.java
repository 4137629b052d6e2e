/*
 * Holds a chat message list read from a server response. parase() first runs the base-class
 * parsing and then, only when the exposed data field is a JSON object with an items array, turns
 * that array into ChatMsg entries stored in items.
 */
package com.pellebex.reader.bean;

import com.cybetix.moduleutils.utils.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pellebex.reader.reader.bean.ReaderBaseBean;

import java.util.List;

/**
 * 消息对象
 */
public class ChatMsgBean extends ReaderBaseBean {

    public List<ChatMsg> items; // 消息

    @Expose
    @SerializedName("data")
    private JsonElement data;

    @Override
    public void parase() {
        super.parase();
        // items keeps its earlier value, null on a new bean, when data is missing or not an
        // object, or when items is absent or not an array, so callers must allow for null.
        if(this.data != null && this.data.isJsonObject()) {
            JsonElement e = this.data.getAsJsonObject().get("items");
            if(e != null && e.isJsonArray()) {
                // The array is written back to JSON text and handed to JsonUtil with a TypeToken
                // so that the generic element type ChatMsg is kept despite erasure.
                this.items = JsonUtil.getList(e.toString(), new TypeToken<List<ChatMsg>>() {});
            }
        }
    }

    /**
     * All fields are strings as received, including counts and times, so any arithmetic or date
     * handling needs parsing first.
     */
    public class ChatMsg {
        public String aid;
        public String face;
        public String create_uid;
        public String create_username;
        public String modified_time;
        public String created_time;
        public String content;
        public String title;
        public String status;
        public String cid;
        public String receiveName;
        public String type;
        public String notreadcount;
    }
}
