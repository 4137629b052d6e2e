package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's account module: followed users and
 * fans, a user's feed, albums and bookshelf (header, like, rank, privacy check, collected and
 * liked posts), the signed-in user's collected posts, collected images, albums and album items,
 * collected URLs, user search, book lists and the site directory (data file key "websitenav").
 *
 * Tables read here and written by others: "users", "follows" (core), "posts" (a post per row, keys
 * as the app's Tiezi getters: tid, fid, authorid, author, faceUrl, subject, content, postdate,
 * lastpost, replies, dig, tag, forumStr, imageUrls, zipUrls; section), "collectposts" (uid collected tid at
 * postdate; qmlikecommon), "post_digs" (uid liked tid; invitation), "albums" (AlbumDto keys: zid, uid,
 * name, descx, postdate, dig; qmlikecommon), "weburls" (WebUrlDto keys: id, uid, cid, title, url,
 * imgurl, viewtime; qmlikecommon), "booktypes" (book lists, BookList keys: id, name;
 * uid) and "bookitems" (cid = book list id, tid; invitation). Tables of this module:
 * "album_items" (zid, url, name), "album_likes" (uid liked zid), "collect_images"
 * (CollectionImageDto keys), "shelf_likes" (uid liked the shelf of fuid); a user's shelf privacy
 * is the user row's private "_shelf_apply".
 */
public final class AccountEndpoints implements ApiServer.Module {
    static final String POSTS = "posts";
    static final String COLLECTS = "collectposts";
    static final String DIGS = "post_digs";
    static final String ALBUMS = "albums";
    static final String ALBUM_ITEMS = "album_items";
    static final String ALBUM_LIKES = "album_likes";
    static final String URLS = "weburls";
    static final String IMAGES = "collect_images";
    static final String SHELF_LIKES = "shelf_likes";
    static final String BOOKLISTS = "booktypes";
    static final String BOOK_ITEMS = "bookitems";

    @Override
    public void register(ApiServer api) {
        // followed users / fans of the session's user: PageResult whose data is an object keyed by position
        api.on("/m/u.php?from=app&oauth=get_friend", req -> users(req, "uid", "fuid"));
        api.on("/m/u.php?from=app&oauth=get_fans", req -> users(req, "fuid", "uid"));

        // a user's posts as a PageResult of an object keyed by position (Tiezi)
        api.on("/m/ajax_content.php?from=app&oauth=get_user_new", req -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> p : Store.newestFirst(req.state().where(POSTS, "authorid", req.require("uid")))) {
                posts.add(post(req, p));
            }
            return Reply.paged(Store.keyed(Reply.page(posts, req)));
        });

        // a user's tags (OthersBiaoQianDto): CommonEndpoints answers m/api.php?action=tag&job=my

        // "1" when the viewer may see the shelf of uid: the owner, or one of the owner's fans
        api.on("/m/api.php?action=userinfo&job=checkUidInFans", req -> {
            Object viewer = req.requireUser().get("id");
            String owner = req.require("uid");
            return Store.same(viewer, owner) || req.state().follow(viewer, owner) != null ? "1" : "0";
        });

        // users whose name contains "username", an object keyed by position (one page)
        api.on("/m/api.php?action=userinfo&job=search", req -> {
            String key = req.param("username", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : req.state().table("users")) {
                if (!key.isEmpty() && String.valueOf(u.get("username")).contains(key)) {
                    found.add(req.state().userInfo(u, req.uid()));
                }
            }
            return Store.keyed(Reply.page(found, req, 20)).get("data");
        });

        // bookshelf header (ShujiaInfoDto); "apply" 1 = friends only
        api.on("/m/api.php?action=readatt&job=likeinfo", req -> {
            Map<String, Object> owner = req.namedUser();
            return Store.row("uid", owner.get("uid"), "username", owner.get("username"),
                    "icon", owner.get("icon"), "apply", Store.toLong(owner.get("_shelf_apply")),
                    "like", String.valueOf(req.state().where(SHELF_LIKES, "fuid", owner.get("id")).size()));
        });
        api.on("/m/api.php?action=readatt&job=likeset", req -> {
            Map<String, Object> user = req.requireUser();
            user.put("_shelf_apply", String.valueOf(req.intParam("apply", 0)));
            return null;
        });
        api.on("/m/api.php?action=readatt&job=like", req -> {
            Object uid = req.requireUser().get("id");
            Map<String, Object> owner = req.namedUser();
            for (Map<String, Object> l : req.state().where(SHELF_LIKES, "uid", uid)) {
                if (Store.same(l.get("fuid"), owner.get("id"))) {
                    throw Reply.fail(Reply.CONFLICT, "已经喜欢过了");
                }
            }
            req.state().insert(SHELF_LIKES, Store.row("uid", String.valueOf(uid), "fuid", String.valueOf(owner.get("id"))));
            return null;
        });
        // shelves ordered by likes (ShujiaRankDto)
        api.on("/m/api.php?action=readatt&job=orderlist", req -> {
            Map<String, Long> likes = new LinkedHashMap<>();
            for (Map<String, Object> l : req.state().table(SHELF_LIKES)) {
                likes.merge(String.valueOf(l.get("fuid")), 1L, Long::sum);
            }
            List<Map.Entry<String, Long>> order = new ArrayList<>(likes.entrySet());
            order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : order) {
                Map<String, Object> u = req.state().user(e.getKey());
                if (u != null) {
                    out.add(Store.row("uid", u.get("uid"), "username", u.get("username"),
                            "icon", u.get("icon"), "like", String.valueOf(e.getValue())));
                }
            }
            return out;
        });

        // posts a user collected (CollectInvitation), 10 a page
        api.on("/apps.php?from=app&oauth=collection_postfavor", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : collected(req.state(), req.require("uid"))) {
                Map<String, Object> t = post(req, p);
                List<?> zips = t.get("zipUrls") instanceof List ? (List<?>) t.get("zipUrls") : Collections.emptyList();
                out.add(Store.row("typeid", String.valueOf(t.get("tid")), "fid", String.valueOf(t.get("fid")),
                        "tag", t.get("tag"), "userId", t.get("authorid"), "author", t.get("author"),
                        "face", t.get("faceUrl"), "subject", t.get("subject"), "postdate", t.get("postdate"),
                        "replies", t.get("replies"), "dig", t.get("dig"), "attention", t.get("attention"),
                        "attachurl", zips.isEmpty() ? "" : String.valueOf(zips.get(0))));
            }
            return Reply.page(out, req).get("data");
        });

        // posts a user liked (DianZanTieZi)
        api.on("/m/api.php?action=thread&job=dig", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : Store.newestFirst(req.state().where(DIGS, "uid", req.require("uid")))) {
                Map<String, Object> p = req.state().find(POSTS, "tid", d.get("tid"));
                if (p != null) {
                    Map<String, Object> t = post(req, p);
                    out.add(Store.row("tid", String.valueOf(t.get("tid")), "fid", String.valueOf(t.get("fid")),
                            "type_name", t.get("tag"), "userId", t.get("authorid"), "author", t.get("author"),
                            "face", t.get("faceUrl"), "subject", t.get("subject"), "postdate", t.get("postdate"),
                            "replies", t.get("replies"), "dig", t.get("dig"), "attention", t.get("attention")));
                }
            }
            return Store.row("data", out);
        });

        // the session user's collected posts (MyPostDto): keyword in the subject, newest first by
        // sort postdate (posted) or updatetime (the post's last activity, "lastpost")
        api.on("api/collection/list/", req -> {
            Map<String, Object> user = req.requireUser();
            String keyword = req.param("keyword", "");
            boolean byUpdate = "updatetime".equals(req.param("sort"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : req.state().where(COLLECTS, "uid", user.get("id"))) {
                Map<String, Object> p = req.state().find(POSTS, "tid", c.get("tid"));
                if (p != null && String.valueOf(p.get("subject")).contains(keyword)) {
                    rows.add(myPost(req, p));
                }
            }
            rows.sort((a, b) -> Long.compare(Store.toLong(b.get(byUpdate ? "_updatetime" : "postdate")),
                    Store.toLong(a.get(byUpdate ? "_updatetime" : "postdate"))));
            return Reply.page(rows, req);
        });
        api.on("/m/del.php?from=app&oauth=del_shoucang", req -> {
            Object uid = req.requireUser().get("id");
            List<String> tids = req.params("tid[]");
            if (tids.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "缺少参数 tid");
            }
            req.state().table(COLLECTS).removeIf(c -> Store.same(c.get("uid"), uid) && tids.contains(String.valueOf(c.get("tid"))));
            return null;
        });

        // collected images (CollectionImageDto), newest first, 20 a page
        api.on("/api/uploadimg/list/", req -> {
            String uid = req.param("uid", "");
            Object owner = uid.isEmpty() ? req.requireUser().get("id") : uid;
            return Reply.page(Store.newestFirst(req.state().where(IMAGES, "uid", owner)), req, 20).get("data");
        });
        api.on("/api/uploadimg/add/", req -> {
            Object uid = req.requireUser().get("id");
            Request.Part part = req.file("attach");
            if (part == null) {
                throw Reply.fail(Reply.BAD_REQUEST, "缺少参数 attach");
            }
            String url = req.server().saveUpload(part);
            Map<String, Object> img = req.state().insert(IMAGES, Store.row("uid", String.valueOf(uid), "imgurl", url,
                    "descrip", req.param("descrip", ""), "postdate", Store.now()));
            img.put("aid", String.valueOf(img.get("id")));
            return Store.row("aid", img.get("aid"), "imgurl", url);
        });
        api.on("/api/uploadimg/del/", req -> {
            Object uid = req.requireUser().get("id");
            Map<String, Object> img = req.state().get(IMAGES, req.require("aid"));
            if (img == null || !Store.same(img.get("uid"), uid)) {
                throw Reply.fail(Reply.NOT_FOUND, "图片不存在");
            }
            req.state().delete(IMAGES, img.get("id"));
            return null;
        });

        // albums (AlbumDto): dtype my | mylike | all
        api.on("/api/zhuanji/cidlist/", req -> {
            Object uid = req.requireUser().get("id");
            String dtype = req.param("dtype", "my").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.newestFirst(req.state().table(ALBUMS))) {
                boolean mine = Store.same(a.get("uid"), uid);
                boolean liked = likedAlbum(req.state(), uid, a.get("zid"));
                if ("all".equals(dtype) || ("mylike".equals(dtype) ? liked : mine)) {
                    rows.add(album(req, a));
                }
            }
            return Reply.page(rows, req);
        });
        api.on("/api/zhuanji/cidadd/", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> a = req.state().insert(ALBUMS, Store.row("uid", String.valueOf(user.get("id")),
                    "name", req.require("atc_title"), "descx", req.param("atc_content", ""),
                    "postdate", Store.now(), "dig", "0"));
            a.put("zid", String.valueOf(a.get("id")));
            return null;
        });
        api.on("/api/zhuanji/add/", req -> {
            Map<String, Object> a = ownAlbum(req);
            req.state().insert(ALBUM_ITEMS, Store.row("zid", String.valueOf(a.get("zid")),
                    "url", req.require("picurl"), "name", req.param("title", "")));
            return null;
        });
        api.on("/m/ajax_content.php?from=app&oauth=get_user_zhuanji", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.newestFirst(req.state().where(ALBUMS, "uid", req.require("uid")))) {
                rows.add(album(req, a));
            }
            return Reply.page(rows, req).get("data");
        });
        // an album's items (ListProduct) as a top-level PageResult (field zid)
        api.on("/m/apps.php?from=app&oauth=zhuanji_detail", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> i : req.state().where(ALBUM_ITEMS, "zid", req.require("zid"))) {
                items.add(Store.row("mid", Store.field(i, "mid"), "url", i.get("url"), "name", i.get("name"), "shopname", "", "shopurl", ""));
            }
            return Reply.paged(Reply.page(items, req, 20));
        });
        api.on("/m/del.php?from=app&oauth=del_zhuanji", req -> {
            Map<String, Object> a = ownAlbum(req);
            req.state().delete(ALBUMS, a.get("id"));
            req.state().table(ALBUM_ITEMS).removeIf(i -> Store.same(i.get("zid"), a.get("zid")));
            req.state().table(ALBUM_LIKES).removeIf(l -> Store.same(l.get("zid"), a.get("zid")));
            return null;
        });
        // likes an album (field tid: the album's zid)
        api.on("/m/pw_ajax.php?from=app&oauth=post_favor_zhuanji", req -> {
            Object uid = req.requireUser().get("id");
            Map<String, Object> a = req.state().find(ALBUMS, "zid", req.require("tid"));
            if (a == null) {
                throw Reply.fail(Reply.NOT_FOUND, "专辑不存在");
            }
            if (likedAlbum(req.state(), uid, a.get("zid"))) {
                throw Reply.fail(Reply.CONFLICT, "已经喜欢过了");
            }
            req.state().insert(ALBUM_LIKES, Store.row("uid", String.valueOf(uid), "zid", String.valueOf(a.get("zid"))));
            req.state().add(a, "dig", 1);
            return null;
        });
        api.on("/m/del.php?from=app&oauth=del_zhuanji_like", req -> {
            Object uid = req.requireUser().get("id");
            String zid = req.require("zid");
            if (!req.state().table(ALBUM_LIKES).removeIf(l -> Store.same(l.get("uid"), uid) && Store.same(l.get("zid"), zid))) {
                throw Reply.fail(Reply.NOT_FOUND, "没有喜欢这个专辑");
            }
            return null;
        });

        // collected URLs (WebUrlDto) of the session user, by category and keyword, newest first
        api.on("/api/url/list/", req -> {
            Object uid = req.requireUser().get("id");
            String cid = req.param("cid", "");
            String keyword = req.param("keyword", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : Store.newestFirst(req.state().where(URLS, "uid", uid))) {
                if ((cid.isEmpty() || Store.same(u.get("cid"), cid))
                        && (String.valueOf(u.get("title")).contains(keyword) || String.valueOf(u.get("url")).contains(keyword))) {
                    rows.add(u);
                }
            }
            return Reply.page(rows, req);
        });

        // a category's links as the home tab browses them (anyone's, field cid; keyword optional)
        api.on("/api/url/show/", req -> {
            String cid = req.param("cid", "");
            String keyword = req.param("keyword", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : Store.newestFirst(req.state().table(URLS))) {
                if ((cid.isEmpty() || Store.same(u.get("cid"), cid))
                        && (String.valueOf(u.get("title")).contains(keyword) || String.valueOf(u.get("url")).contains(keyword))) {
                    rows.add(u);
                }
            }
            return Reply.page(rows, req);
        });
        // site-parsing templates (WebUrlTemplateDto), data file key "viewurltemplate"
        api.on("api/viewurltemplate/list/", req -> req.state().table("viewurltemplate"));

        // the user's book lists (BookList: id, name)
        api.on("/m/threadcatapp.php?from=app&oauth=get_shudan", req ->
                req.state().where(BOOKLISTS, "uid", req.requireUser().get("id")));
        // the posts of a book list (field cid: its id) as a top-level PageResult of Tiezi
        api.on("/m/apps.php?from=app&oauth=get_shudan_detail", req -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> i : req.state().where(BOOK_ITEMS, "cid", req.require("cid"))) {
                Map<String, Object> p = req.state().find(POSTS, "tid", i.get("tid"));
                if (p != null) {
                    posts.add(post(req, p));
                }
            }
            return Reply.paged(Reply.page(posts, req));
        });

        // the site directory of the data file (NavigationDto)
        api.on("/api/websitenav/list/", req -> req.state().object("websitenav"));
    }

    // ---- helpers ----

    private static Object users(Request req, String self, String other) {
        Object uid = req.requireUser().get("id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : req.state().where("follows", self, uid)) {
            Map<String, Object> u = req.state().user(f.get(other));
            if (u != null) {
                out.add(req.state().userInfo(u, uid));
            }
        }
        return Reply.paged(Store.keyed(Reply.page(out, req, 20)));
    }

    /** A post row as the viewer sees it: attention "1" when the viewer follows the poster. */
    private static Map<String, Object> post(Request req, Map<String, Object> p) {
        Map<String, Object> t = Store.copy(p);
        t.put("attention", req.state().follow(req.uid(), p.get("authorid")) != null ? "1" : "0");
        return t;
    }

    private static List<Map<String, Object>> collected(Store s, Object uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.newestFirst(s.where(COLLECTS, "uid", uid))) {
            Map<String, Object> p = s.find(POSTS, "tid", c.get("tid"));
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    private static Map<String, Object> myPost(Request req, Map<String, Object> p) {
        Map<String, Object> t = post(req, p);
        List<Map<String, Object>> imgs = new ArrayList<>();
        if (t.get("imageUrls") instanceof List) {
            for (Object url : (List<?>) t.get("imageUrls")) {
                imgs.add(Store.row("url", url));
            }
        }
        return Store.row("tid", String.valueOf(t.get("tid")), "fid", String.valueOf(t.get("fid")),
                "userId", t.get("authorid"), "author", t.get("author"), "face", "", "subject", t.get("subject"),
                "contents", t.get("content"), "postdate", t.get("postdate"), "hits", t.get("dig"),
                "replies", t.get("replies"), "type_name", t.get("tag"), "attention", t.get("attention"),
                "is_read", "1", "read_img", imgs,
                "_updatetime", t.get("lastpost") == null ? t.get("postdate") : t.get("lastpost"));
    }

    private static boolean likedAlbum(Store s, Object uid, Object zid) {
        for (Map<String, Object> l : s.where(ALBUM_LIKES, "uid", uid)) {
            if (Store.same(l.get("zid"), zid)) {
                return true;
            }
        }
        return false;
    }

    /** An album with its owner's name and face and its first items (AlbumDto, threaddb). */
    private static Map<String, Object> album(Request req, Map<String, Object> a) {
        Map<String, Object> out = Store.copy(a);
        Map<String, Object> owner = req.state().user(a.get("uid"));
        out.put("username", owner == null ? "" : owner.get("username"));
        out.put("face", owner == null ? "" : owner.get("icon"));
        // the album list shows the date as it comes
        out.put("postdate", a.get("postdate") == null ? "" : java.time.Instant.ofEpochSecond(Store.toLong(a.get("postdate")))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        List<Map<String, Object>> items = req.state().where(ALBUM_ITEMS, "zid", a.get("zid"));
        out.put("count", String.valueOf(items.size()));
        List<Map<String, Object>> first = new ArrayList<>();
        for (Map<String, Object> i : items.subList(0, Math.min(3, items.size()))) {
            first.add(Store.row("picurl", i.get("url")));
        }
        out.put("threaddb", first);
        return out;
    }

    private static Map<String, Object> ownAlbum(Request req) {
        Object uid = req.requireUser().get("id");
        Map<String, Object> a = req.state().find(ALBUMS, "zid", req.require("zid"));
        if (a == null) {
            throw Reply.fail(Reply.NOT_FOUND, "专辑不存在");
        }
        if (!Store.same(a.get("uid"), uid)) {
            throw Reply.fail(Reply.FORBIDDEN, "不是你的专辑");
        }
        return a;
    }
}
