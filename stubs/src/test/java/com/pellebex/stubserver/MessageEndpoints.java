package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's mudulemessage module, over the
 * shared "messages" table (fromuid, touid, title, content, categoryid, isread, time). A private
 * message has categoryid "1"; any other category is a notification. Reading a chat or the
 * notifications marks the user's messages there read (the unread count is CommonEndpoints').
 */
public final class MessageEndpoints implements ApiServer.Module {
    private static final String CHAT = "1";

    @Override
    public void register(ApiServer api) {
        // ConversationDto list: one per other user, newest first
        api.on("m/api.php?action=message&job=list", req -> {
            Map<String, Object> me = req.requireUser();
            Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
            List<Map<String, Object>> messages = new ArrayList<>(req.state().table("messages"));
            for (int i = messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = messages.get(i);
                boolean toMe = Store.same(m.get("touid"), me.get("id"));
                if (!CHAT.equals(m.get("categoryid")) || !(toMe || Store.same(m.get("fromuid"), me.get("id")))) {
                    continue;
                }
                String other = String.valueOf(toMe ? m.get("fromuid") : m.get("touid"));
                Map<String, Object> c = byUser.get(other);
                if (c == null) {
                    Map<String, Object> u = req.state().user(other);
                    c = Store.row("uid", other, "username", u == null ? "" : u.get("username"),
                            "face", u == null ? "" : u.get("icon"), "content", m.get("content"), "time", m.get("time"),
                            "notreadcount", "0");
                    byUser.put(other, c);
                }
                if (toMe && !"1".equals(m.get("isread"))) {
                    req.state().add(c, "notreadcount", 1);
                }
            }
            return new ArrayList<>(byUser.values());
        });
        // fields: uid → the private messages between the user and uid, oldest first; those to the user become read
        api.on("m/api.php?action=message&job=chat", req -> {
            Map<String, Object> me = req.requireUser();
            String other = req.require("uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : req.state().table("messages")) {
                boolean toMe = Store.same(m.get("touid"), me.get("id")) && Store.same(m.get("fromuid"), other);
                boolean fromMe = Store.same(m.get("fromuid"), me.get("id")) && Store.same(m.get("touid"), other);
                if (CHAT.equals(m.get("categoryid")) && (toMe || fromMe)) {
                    if (toMe) {
                        m.put("isread", "1");
                    }
                    out.add(message(m));
                }
            }
            return out;
        });
        // the user's notifications, newest first; all become read
        api.on("m/api.php?action=message&job=notice", req -> {
            Map<String, Object> me = req.requireUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : req.state().where("messages", "touid", me.get("id"))) {
                if (!CHAT.equals(m.get("categoryid"))) {
                    m.put("isread", "1");
                    out.add(0, message(m));
                }
            }
            return out;
        });
        // fields: rid (receiver; the support account the app names is not a user here, so any uid is
        // taken), atc_content, mid (the message replied to, may be empty)
        api.on("m/api.php?action=message&job=post&ck=reply", req -> {
            Map<String, Object> me = req.requireUser();
            String rid = req.require("rid");
            if (Store.same(rid, me.get("id"))) {
                throw Reply.fail(Reply.BAD_REQUEST, "不能给自己发私信");
            }
            Map<String, Object> m = req.state().insert("messages", Store.row("fromuid", String.valueOf(me.get("id")),
                    "touid", rid, "title", "", "content", req.require("atc_content"), "categoryid", CHAT, "isread", "0",
                    "time", Store.now()));
            return Store.row("id", String.valueOf(m.get("id")));
        });
    }

    private static Map<String, Object> message(Map<String, Object> m) {
        Map<String, Object> out = Store.copy(m);
        out.put("id", String.valueOf(m.get("id")));
        out.put("fromuid", String.valueOf(m.get("fromuid")));
        out.put("touid", String.valueOf(m.get("touid")));
        return out;
    }
}
