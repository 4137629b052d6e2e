package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's community module: searches of
 * posts, shared files, URLs, book lists and users, a section's post feed, the shared file lists
 * (mine / followed / all) with deleting one's own file, liking a book list.
 * <p>
 * Reads the shared tables "posts" (keys of the app's Tiezi getters: tid, fid, authorid, author,
 * faceUrl, subject, content, postdate, replies, dig, tag, forumStr, imageUrls, zipUrls; optional
 * lastpost, favors), "attachments" (uploads: aid = id, uid, name, attachurl, size, time, optional
 * descrip, hits), "weburls" (collected URLs: uid, title, url, viewtime), "booktypes" (book lists:
 * id, uid, name, content) with "bookitems" (cid, tid), "users" and "follows". Its own table:
 * "booklist_likes" (uid, cid). Searches match the keyword ("word") anywhere in the text, newest
 * first, 10 rows a page.
 * Sorting posts by anything but the post date needs VIP (answer 50000).
 */
public final class CommunityEndpoints implements ApiServer.Module {

    @Override
    public void register(ApiServer api) {
        // posts whose subject or content holds "word", sorted by "bysort": PageResult (page beside data)
        api.on("/m/threadapp.php?from=app&oauth=search", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : req.state().table("posts")) {
                if (matches(req, p.get("subject"), p.get("content"))) {
                    rows.add(p);
                }
            }
            return Reply.paged(Reply.page(posts(req, sorted(req, rows, "bysort")), req));
        });

        // a section's posts (field fid, optional search): PageResult whose data is an object keyed by position
        api.on("/m/threadapp.php?from=app&oauth=get_read_list", req -> {
            String search = req.param("search", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : req.state().where("posts", "fid", req.require("fid"))) {
                if (contains(p.get("subject"), search)) {
                    rows.add(p);
                }
            }
            Map<String, Object> page = Reply.page(posts(req, sorted(req, rows, "bysort")), req);
            return Reply.paged(Store.keyed(page));
        });

        // shared files whose name or description holds "word" (SearchFileDto rows)
        api.on("m/api.php?action=attach&job=search", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.newestFirst(req.state().table("attachments"))) {
                if (matches(req, Store.decode(Store.field(a, "name"), "UTF-8"), a.get("descrip"))) {
                    rows.add(file(req, a));
                }
            }
            return Reply.page(rows, req).get("data");
        });

        // collected URLs whose title or address holds "word" (SearchUrlDto rows)
        api.on("m/api.php?action=viewurllist&job=search", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : Store.newestFirst(req.state().table("weburls"))) {
                if (matches(req, w.get("title"), w.get("url"))) {
                    Map<String, Object> u = req.state().user(w.get("uid"));
                    rows.add(Store.row("id", w.get("id"), "uid", String.valueOf(w.get("uid")),
                            "username", Store.field(u, "username"), "icon", Store.field(u, "icon"),
                            "title", w.get("title"), "url", w.get("url"), "viewtime", w.get("viewtime"),
                            "attention", req.state().follow(req.uid(), w.get("uid")) != null ? "1" : "0"));
                }
            }
            return Reply.page(rows, req).get("data");
        });

        // book lists whose name holds "word" (SearchBookListDto: cid, cname, descx, pic = covers of its books)
        api.on("m/api.php?action=shudan&job=search", req -> {
            Store s = req.state();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.newestFirst(s.table("booktypes"))) {
                if (matches(req, b.get("name"), null)) {
                    List<Object> pics = new ArrayList<>();
                    for (Map<String, Object> item : s.where("bookitems", "cid", b.get("id"))) {
                        Map<String, Object> post = s.find("posts", "tid", item.get("tid"));
                        Object images = post == null ? null : post.get("imageUrls");
                        if (images instanceof List && !((List<?>) images).isEmpty() && pics.size() < 3) {
                            pics.add(((List<?>) images).get(0));
                        }
                    }
                    rows.add(Store.row("cid", String.valueOf(b.get("id")), "cname", b.get("name"),
                            "descx", Store.field(b, "content"), "pic", pics));
                }
            }
            return Reply.page(rows, req).get("data");
        });

        // likes a book list (fields cid, job=like): FollowUserDto {uid: [its owner]}
        api.on("hack.php?from=app&oauth=post_favor_shudan&job=like", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> list = s.get("booktypes", req.require("cid"));
            if (list == null) {
                throw Reply.fail(Reply.NOT_FOUND, "书单不存在");
            }
            for (Map<String, Object> like : s.where("booklist_likes", "uid", user.get("id"))) {
                if (Store.same(like.get("cid"), list.get("id"))) {
                    throw Reply.fail(Reply.CONFLICT, "已经喜欢过这个书单了");
                }
            }
            s.insert("booklist_likes", Store.row("uid", user.get("id"), "cid", list.get("id")));
            return Store.row("uid", Collections.singletonList(String.valueOf(list.get("uid"))));
        });

        // user search (/m/api.php?action=userinfo&job=search) is AccountEndpoints' route

        // shared files (v2; field uid: a user's uid, "friend" = users the session's user follows,
        // "all"): AllFileDto {data, page}
        api.on("api/attach/list/", req -> {
            String uid = req.param("uid", "all");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.newestFirst(req.state().table("attachments"))) {
                boolean show = "all".equals(uid)
                        || ("friend".equals(uid) ? req.state().follow(req.requireUser().get("id"), a.get("uid")) != null
                        : Store.same(a.get("uid"), uid));
                if (show) {
                    rows.add(file(req, a));
                }
            }
            return Reply.page(rows, req);
        });

        // deletes one of the session user's files (v2; field aid)
        api.on("api/attach/del/", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> a = req.state().get("attachments", req.require("aid"));
            if (a == null) {
                throw Reply.fail(Reply.NOT_FOUND, "文件不存在");
            }
            if (!Store.same(a.get("uid"), user.get("id"))) {
                throw Reply.fail(Reply.FORBIDDEN, "只能删除自己上传的文件");
            }
            req.state().delete("attachments", a.get("id"));
            return null;
        });
    }

    /** True when the request's "word" is empty or occurs in one of the texts (case-insensitive). */
    private static boolean matches(Request req, Object a, Object b) {
        String word = req.param("word", "").trim();
        return word.isEmpty() || contains(a, word) || contains(b, word);
    }

    static boolean contains(Object text, String word) {
        return text != null && String.valueOf(text).toLowerCase().contains(word.toLowerCase());
    }

    /**
     * Posts newest first, or by the request's sort field (descending); a sort other than the post
     * date needs VIP.
     */
    static List<Map<String, Object>> sorted(Request req, List<Map<String, Object>> rows, String sortField) {
        String sort = req.param(sortField, "");
        if (sort.isEmpty()) {
            sort = "postdate";
        }
        if (!"postdate".equals(sort) && !Store.isVip(req.user())) {
            throw Reply.fail(Reply.NEED_VIP, "开通vip，即可使用筛选功能");
        }
        final String key = sort;
        List<Map<String, Object>> out = Store.newestFirst(rows);
        out.sort(Comparator.comparing((Map<String, Object> p) -> number(p.get(key))).reversed());
        return out;
    }

    /** Copies of the posts with "attention": whether the session's user follows the author. */
    static List<Map<String, Object>> posts(Request req, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            Map<String, Object> t = Store.copy(p);
            t.put("attention", req.state().follow(req.uid(), p.get("authorid")) != null ? "1" : "0");
            out.add(t);
        }
        return out;
    }

    /** An upload as SearchFileDto / AllFileDto.DataBean: with its uploader and the file type. */
    private static Map<String, Object> file(Request req, Map<String, Object> a) {
        Map<String, Object> u = req.state().user(a.get("uid"));
        String name = Store.decode(Store.field(a, "name"), "UTF-8");
        int dot = name.lastIndexOf('.');
        return Store.row("aid", String.valueOf(a.get("id")), "uid", String.valueOf(a.get("uid")),
                "name", a.get("name"), "type", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(),
                "size", Store.field(a, "size"), "attachurl", a.get("attachurl"), "hits", Store.field(a, "hits"),
                "uploadtime", Store.field(a, "time"), "descrip", Store.field(a, "descrip"),
                "username", Store.field(u, "username"), "icon", Store.field(u, "icon"),
                "isvip", u == null ? "0" : String.valueOf(u.get("isvip")),
                "attention", req.state().follow(req.uid(), a.get("uid")) != null ? "1" : "0");
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
