package com.pellebex.stubserver;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmgirl module (home tab).
 * Reads the shared tables "weburls" and "urlclassify" (qmlikecommon) and "posts" (Tiezi keys).
 * Recommended links are other users' collected URLs, newest first, each once per stream (own table
 * "url_ai_seen": uid, urlid); the guest feed keeps to the categories the guest picked. The
 * recommended-book feed lists posts by last activity, as NewHomeDto reads them.
 */
public final class QmgirlEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        // URL categories to pick from (the app always asks for all of them, signed in or not)
        api.on("/api/url/cidlistnew/?all=1", req -> Reply.page(req.state().table("urlclassify"), req,
                req.intParam("outlimit", 10)));
        // signed in: a stream of other users' links, 10 at a time, each recommended once until a
        // first page starts the stream over (the app asks page 1 to refresh, 2 for more)
        api.on("/api/url/ai/", req -> {
            Object uid = req.requireUser().get("id");
            Store s = req.state();
            if (req.intParam("page", 1) <= 1) {
                s.table("url_ai_seen").removeIf(r -> Store.same(r.get("uid"), uid));
            }
            Set<String> seen = new HashSet<>();
            for (Map<String, Object> r : s.where("url_ai_seen", "uid", uid)) {
                seen.add(String.valueOf(r.get("urlid")));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : newest(s.table("weburls"))) {
                if (out.size() < 10 && !Store.same(w.get("uid"), uid) && !seen.contains(String.valueOf(w.get("id")))) {
                    out.add(w);
                    s.insert("url_ai_seen", Store.row("uid", uid, "urlid", String.valueOf(w.get("id"))));
                }
            }
            return out;
        });
        // guest: the links of the picked categories (cids "3,7,"), or all of them
        api.on("/api/url/guest/", req -> {
            Set<String> cids = new HashSet<>(Arrays.asList(req.param("cids") == null ? new String[0] : req.param("cids").split(",")));
            cids.remove("");
            List<Map<String, Object>> urls = newest(req.state().table("weburls"));
            urls.removeIf(w -> !cids.isEmpty() && !cids.contains(String.valueOf(w.get("cid"))));
            return Reply.page(urls, req);
        });
        // recommended-book posts, most recent activity first
        api.on("/m/api/thread/newlist/", req -> {
            Store s = req.state();
            Object viewer = req.uid();
            List<Map<String, Object>> posts = new ArrayList<>(s.table("posts"));
            posts.sort(Comparator.comparingLong((Map<String, Object> p) -> -Store.toLong(p.get("lastpost") == null ? p.get("postdate") : p.get("lastpost")))
                    .thenComparingLong(p -> -Store.toLong(p.get("tid"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                Map<String, Object> author = s.user(p.get("authorid"));
                out.add(Store.row("tid", p.get("tid"), "fid", p.get("fid"), "authorid", p.get("authorid"),
                        "userId", p.get("authorid"), "author", p.get("author"),
                        "face", author == null ? "" : path(String.valueOf(author.get("icon"))),
                        "isvip", author == null ? "0" : author.get("isvip"), "posttime", p.get("postdate"),
                        "hits", p.get("hits") == null ? "0" : p.get("hits"), "replies", p.get("replies"),
                        "contents", p.get("content"),
                        "attention", s.follow(viewer, p.get("authorid")) != null ? "1" : "0",
                        "read_img", BookstoreEndpoints.images(p)));
            }
            return Reply.page(out, req);
        });
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> -Store.toLong(r.get("id"))));
        return out;
    }

    /** The path of a URL on this site ("upload/1.jpg"), as the app puts it after the base URL. */
    private static String path(String url) {
        try {
            String p = URI.create(url).getPath();
            return p == null ? "" : p.replaceFirst("^/", "");
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
