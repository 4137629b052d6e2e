package com.pellebex.stubserver;

import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmlikecommon module.
 * <p>
 * Tables (columns named after the app's DTO getters):
 * "urlclassify" (UrlClassifyDto: cid = id, uid, cname, creattime, updatetime),
 * "weburls" (WebUrlDto: id, uid, cid, title, url, imgurl, viewtime),
 * "albums" (AlbumDto: zid = id, uid, username, face, name, descx, dig, count, postdate),
 * "collectposts" (uid collected post tid at postdate),
 * "bookcase" (cloud bookcase entries, CloudBookcaseListDto.BooklistdbBean: id, uid, aid, cid, name,
 * type, size, attachurl, pathid, timestamp; an entry's missing fields come from the user's
 * "attachments" row of that aid).
 * Data file: "bookvipshow" and "bookshow" (RankPermissionDto rows: fid, name, logo), object
 * "shukuad" (BookStackADDto: pic, tid), "calendar" rows (tid, content; the last is today's),
 * settings "cutoffuid".
 * Limits for a user who is not VIP (answer 50000): 50 URLs, 50 collected posts, 10 albums, 50
 * cloud bookcase entries.
 */
public final class QmlikecommonEndpoints implements ApiServer.Module {

    static final int URL_LIMIT = 50;
    static final int POST_LIMIT = 50;
    static final int ALBUM_LIMIT = 10;
    static final int BOOKCASE_LIMIT = 50;

    @Override
    public void register(ApiServer api) {
        // ---- URL categories ----
        api.on("/api/url/cidlist/", req -> req.state().where("urlclassify", "uid", req.requireUser().get("id")));
        api.on("/api/url/cidlistnew/", req -> Reply.page(req.state().where("urlclassify", "uid", req.requireUser().get("id")), req));
        // field cname
        api.on("/api/url/cidadd/", req -> {
            Map<String, Object> u = req.requireUser();
            String cname = req.require("cname").trim();
            if (cname.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "请输入分类名称");
            }
            for (Map<String, Object> c : req.state().where("urlclassify", "uid", u.get("id"))) {
                if (cname.equals(c.get("cname"))) {
                    throw Reply.fail(Reply.CONFLICT, "分类已存在");
                }
            }
            long id = req.state().nextId("urlclassify");
            String now = Store.now();
            return req.state().insert("urlclassify", Store.row("id", id, "cid", String.valueOf(id),
                    "uid", String.valueOf(u.get("id")), "cname", cname, "creattime", now, "updatetime", now));
        });
        // field cid; the category's URLs go with it
        api.on("/api/url/ciddel/", req -> {
            Map<String, Object> c = owned(req, "urlclassify", req.require("cid"));
            req.state().table("weburls").removeIf(w -> Store.same(w.get("cid"), c.get("cid")) && Store.same(w.get("uid"), c.get("uid")));
            req.state().delete("urlclassify", c.get("id"));
            return null;
        });

        // ---- URL collection ----
        // fields title, cid, url and optional imgurl (url and imgurl URL-encoded by the app)
        api.on("/api/url/add/", req -> {
            Map<String, Object> u = req.requireUser();
            Store s = req.state();
            String url = Store.decode(req.require("url"), "UTF-8");
            Map<String, Object> c = owned(req, "urlclassify", req.require("cid"));
            List<Map<String, Object>> mine = s.where("weburls", "uid", u.get("id"));
            for (Map<String, Object> w : mine) {
                if (url.equals(w.get("url"))) {
                    throw Reply.fail(Reply.CONFLICT, "网址已收藏");
                }
            }
            if (!Store.isVip(u) && mine.size() >= URL_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "您当前所在用户组可以收藏" + URL_LIMIT + "个网址，开通vip即可解锁限制");
            }
            s.insert("weburls", Store.row("uid", String.valueOf(u.get("id")), "cid", c.get("cid"),
                    "title", req.param("title", ""), "url", url, "imgurl", Store.decode(req.param("imgurl", ""), "UTF-8"),
                    "viewtime", Store.now()));
            c.put("updatetime", Store.now());
            return null;
        });
        // fields ids[]: the user's URLs to delete
        api.on("/api/url/del/", req -> {
            for (String id : req.params("ids[]")) {
                owned(req, "weburls", id);
                req.state().delete("weburls", id);
            }
            return null;
        });
        // multipart: attach (the page's screenshot), descrip, sessionid
        api.on("/api/viewurlimg/add/", req -> {
            req.requireUser();
            Request.Part part = file(req);
            return Store.row("imgurl", req.server().saveUpload(part));
        });

        // ---- posts, albums, cloud bookcase ----
        // field tid
        api.on("/apps.php?from=app&oauth=post_collection&q=collection&a=favor&type=postfavor&ajax=1", req -> {
            Map<String, Object> u = req.requireUser();
            Store s = req.state();
            String tid = req.require("tid");
            if (s.find("posts", "tid", tid) == null) {
                throw Reply.fail(Reply.NOT_FOUND, "帖子不存在");
            }
            List<Map<String, Object>> mine = s.where("collectposts", "uid", u.get("id"));
            for (Map<String, Object> c : mine) {
                if (Store.same(c.get("tid"), tid)) {
                    throw Reply.fail(Reply.CONFLICT, "已经收藏过了");
                }
            }
            if (!Store.isVip(u) && mine.size() >= POST_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "您当前所在用户组可以收藏" + POST_LIMIT + "个帖，开通vip即可解锁限制");
            }
            s.insert("collectposts", Store.row("uid", String.valueOf(u.get("id")), "tid", tid, "postdate", Store.now()));
            return null;
        });
        // field name
        api.on("/m/apps.php?from=app&oauth=add_zhuanji", req -> {
            Map<String, Object> u = req.requireUser();
            Store s = req.state();
            String name = req.require("name").trim();
            List<Map<String, Object>> mine = s.where("albums", "uid", u.get("id"));
            for (Map<String, Object> a : mine) {
                if (name.equals(a.get("name"))) {
                    throw Reply.fail(Reply.CONFLICT, "专辑已存在");
                }
            }
            if (!Store.isVip(u) && mine.size() >= ALBUM_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "开通vip可以创建更多专辑哦");
            }
            long id = s.nextId("albums");
            return s.insert("albums", Store.row("id", id, "zid", String.valueOf(id), "uid", String.valueOf(u.get("id")),
                    "username", u.get("username"), "face", u.get("icon"), "name", name, "descx", "",
                    "dig", "0", "count", "0", "postdate", Store.now()));
        });
        // job add: fields aid, cid, name, type, size, attachurl (the user's uploaded attachment)
        api.on("/m/api.php?action=bookcase&job=add", req -> {
            Map<String, Object> u = req.requireUser();
            Store s = req.state();
            String aid = req.require("aid");
            List<Map<String, Object>> mine = s.where("bookcase", "uid", u.get("id"));
            for (Map<String, Object> b : mine) {
                if (Store.same(b.get("aid"), aid)) {
                    throw Reply.fail(Reply.CONFLICT, "云书架已有此文件");
                }
            }
            if (!Store.isVip(u) && mine.size() >= BOOKCASE_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "您当前所在用户组的云书架可以存" + BOOKCASE_LIMIT + "个文件，开通vip即可解锁限制");
            }
            Map<String, Object> up = s.get("attachments", aid);
            return s.insert("bookcase", Store.row("uid", String.valueOf(u.get("id")), "aid", aid,
                    "cid", req.param("cid", "2"), "name", req.param("name", Store.field(up, "name")),
                    "type", req.param("type", Store.field(up, "type")), "size", req.param("size", Store.field(up, "size")),
                    "attachurl", req.param("attachurl", Store.field(up, "attachurl")),
                    "pathid", "", "timestamp", Store.now()));
        });
        // job del: fields ids[]
        api.on("/m/api.php?action=bookcase&job=del", req -> {
            for (String id : req.params("ids[]")) {
                owned(req, "bookcase", id);
                req.state().delete("bookcase", id);
            }
            return null;
        });

        // ---- discovery (operator content) ----
        api.on("m/api.php?action=book&job=vipshow", req -> req.state().table("bookvipshow"));
        api.on("m/api.php?action=book&job=show", req -> req.state().table("bookshow"));
        api.on("m/api.php?action=shuku", req -> req.state().object("shukuad"));
        api.on("m/api.php?action=book&job=calendar", req -> {
            List<Map<String, Object>> rows = req.state().table("calendar");
            if (rows.isEmpty()) {
                throw Reply.fail(Reply.NOT_FOUND, "今日暂无推荐");
            }
            return rows.get(rows.size() - 1);
        });
        // CheckUidDto: uid = the cut-off uid
        api.on("m/api.php?action=userinfo&job=banuid", req ->
                Store.row("uid", String.valueOf(req.state().object("settings").getOrDefault("cutoffuid", "0"))));
    }

    /** The row of the session user with that id; 40400 when absent, 40300 when another user's. */
    private static Map<String, Object> owned(Request req, String table, Object id) {
        Map<String, Object> u = req.requireUser();
        Map<String, Object> row = req.state().get(table, id);
        if (row == null) {
            throw Reply.fail(Reply.NOT_FOUND, "不存在");
        }
        if (!Store.same(row.get("uid"), u.get("id"))) {
            throw Reply.fail(Reply.FORBIDDEN, "无权操作");
        }
        return row;
    }

    private static Request.Part file(Request req) {
        Request.Part part = req.file("attach");
        if (part == null || part.bytes.length == 0) {
            throw Reply.fail(Reply.BAD_REQUEST, "文件不存在");
        }
        return part;
    }
}
