package com.pellebex.stubserver;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's bookstore module (rankings, the
 * book-friend and file feeds, the bookstore's recommendations and calendar; the section feed is
 * CommunityEndpoints').
 * <p>
 * Reads the shared tables "posts" (keys as the app's Tiezi getters: tid, fid, authorid, author,
 * faceUrl, subject, content, postdate in seconds, replies, dig, tag, forumStr, imageUrls; optional
 * hits), "users", "follows", "attachments" (uploaded files: aid, uid, name, attachurl, size, time,
 * optional descrip), qmlikecommon's "collectposts" (uid, tid, postdate) and "calendar" rows.
 * Operator content: the data file's object "paihang" (ranking type id to the fids of its sections).
 */
public final class BookstoreEndpoints implements ApiServer.Module {
    static final int RANK_SIZE = 20;
    static final int FEED_PAGE_SIZE = 10;

    @Override
    @SuppressWarnings("unchecked")
    public void register(ApiServer api) {
        // RankDto of a ranking (typeid) in its sections, cid 1: most liked first, 2: newest first
        api.on("api/paihang/list/", req -> {
            Object fids = req.state().object("paihang").get(req.require("typeid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : req.state().table("posts")) {
                if (fids instanceof List && ((List<?>) fids).contains(String.valueOf(p.get("fid")))) {
                    rows.add(p);
                }
            }
            rows.sort("2".equals(req.param("cid", "1")) ? newestFirst() : byCount("dig"));
            return Store.row("data", rankRows(rows));
        });
        // RankDto of the posts collected today, most collected first
        api.on("api/paihang/threadfav/", req -> {
            LocalDate today = LocalDate.now();
            Map<String, Long> counts = new HashMap<>();
            for (Map<String, Object> c : req.state().table("collectposts")) {
                if (today.equals(day(c.get("postdate")))) {
                    counts.merge(String.valueOf(c.get("tid")), 1L, Long::sum);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : req.state().table("posts")) {
                if (counts.containsKey(String.valueOf(p.get("tid")))) {
                    rows.add(p);
                }
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> p) -> -counts.get(String.valueOf(p.get("tid"))))
                    .thenComparing(newestFirst()));
            return Store.row("data", rankRows(rows));
        });

        // GoodFriendDto.DataBean list: the posts of the users the session user follows, newest first
        api.on("m/api.php?action=book&job=weibo", req -> {
            Map<String, Object> me = req.requireUser();
            Store s = req.state();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : s.where("follows", "uid", me.get("id"))) {
                rows.addAll(s.where("posts", "authorid", f.get("fuid")));
            }
            rows.sort(newestFirst());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : pageOf(rows, req)) {
                Map<String, Object> p = (Map<String, Object>) o;
                Map<String, Object> author = s.user(p.get("authorid"));
                List<Map<String, Object>> photos = new ArrayList<>();
                for (String url : images(p)) {
                    photos.add(Store.row("path", sitePath(url)));
                }
                out.add(Store.row("uid", String.valueOf(p.get("authorid")), "username", p.get("author"),
                        "icon", author == null ? "" : text(author.get("icon")),
                        "isvip", author == null ? "0" : text(author.get("isvip")),
                        "objectid", String.valueOf(p.get("tid")), "postdate", text(p.get("postdate")),
                        "hits", hits(p), "replies", text(p.get("replies")),
                        "extra", Store.row("title", text(p.get("subject")), "fid", String.valueOf(p.get("fid")),
                                "fname", text(p.get("forumStr")), "attention", "1", "photos", photos)));
            }
            return out;
        });

        // DynamicFilekDto.DataBean list: uploaded files, newest first, of uid ("all": everyone's)
        api.on("m/api.php?action=attach&job=list", req -> {
            Store s = req.state();
            String uid = req.param("uid", "all");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.table("attachments")) {
                if (a.get("uid") != null && ("all".equals(uid) || Store.same(a.get("uid"), uid))) {
                    rows.add(a);
                }
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> a) -> -Store.toLong(a.get("time")))
                    .thenComparingLong(a -> -Store.toLong(a.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : pageOf(rows, req)) {
                Map<String, Object> a = (Map<String, Object>) o;
                Map<String, Object> owner = s.user(a.get("uid"));
                String name = text(a.get("name"));
                int dot = name.lastIndexOf('.');
                out.add(Store.row("aid", text(a.get("aid") == null ? a.get("id") : a.get("aid")),
                        "uid", String.valueOf(a.get("uid")), "name", name,
                        "type", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(),
                        "size", text(a.get("size")), "attachurl", text(a.get("attachurl")),
                        "uploadtime", text(a.get("time")), "descrip", text(a.get("descrip")),
                        "username", owner == null ? "" : text(owner.get("username")),
                        "icon", owner == null ? "" : text(owner.get("icon")),
                        "isvip", owner == null ? "0" : text(owner.get("isvip")),
                        "attention", s.follow(req.uid(), a.get("uid")) != null ? "1" : "0"));
            }
            return out;
        });

        // a section's posts (/m/threadapp.php?oauth=get_read_list, also community's) are CommunityEndpoints'

        // BookstoreRecommendDto: the most liked posts, and (recommend2) the newest
        api.on("api/book/recommend/", req -> recommend(req, byCount("dig")));
        api.on("api/book/recommend2/", req -> recommend(req, newestFirst()));
        // BookstoreCalendarDto: today's line, the last row of the calendar
        api.on("api/book/calendar/", req -> {
            List<Map<String, Object>> rows = req.state().table("calendar");
            if (rows.isEmpty()) {
                throw Reply.fail(Reply.NOT_FOUND, "今日暂无推荐");
            }
            return rows.get(rows.size() - 1);
        });
    }

    private static Map<String, Object> recommend(Request req, Comparator<Map<String, Object>> order) {
        Store s = req.state();
        List<Map<String, Object>> rows = new ArrayList<>(s.table("posts"));
        rows.sort(order);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows.subList(0, Math.min(FEED_PAGE_SIZE, rows.size()))) {
            Map<String, Object> author = s.user(p.get("authorid"));
            out.add(Store.row("tid", p.get("tid"), "fid", p.get("fid"), "authorid", String.valueOf(p.get("authorid")),
                    "author", p.get("author"), "face", author == null ? "" : text(author.get("icon")),
                    "isvip", Store.isVip(author),
                    "attention", s.follow(req.uid(), p.get("authorid")) != null ? "1" : "0",
                    "subject", p.get("subject"), "recommend", p.get("content"), "type_name", p.get("tag"),
                    "postdate", p.get("postdate"), "hits", hits(p), "replies", text(p.get("replies")),
                    "read_img", images(p), "read_yuedu", new ArrayList<>()));
        }
        return Store.row("data", out);
    }

    private static List<Map<String, Object>> rankRows(List<Map<String, Object>> posts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : posts.subList(0, Math.min(RANK_SIZE, posts.size()))) {
            out.add(Store.row("tid", String.valueOf(p.get("tid")), "fid", String.valueOf(p.get("fid")),
                    "subject", p.get("subject"), "contents", p.get("content"), "type_name", p.get("tag"),
                    "read_img", images(p)));
        }
        return out;
    }

    /** The rows of the request's page ("page" from 1), FEED_PAGE_SIZE a page. */
    private static List<?> pageOf(List<Map<String, Object>> rows, Request req) {
        return (List<?>) Reply.page(rows, req, FEED_PAGE_SIZE).get("data");
    }

    static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparingLong((Map<String, Object> p) -> -Store.toLong(p.get("postdate")))
                .thenComparingLong(p -> -Store.toLong(p.get("tid")));
    }

    static Comparator<Map<String, Object>> byCount(String key) {
        return Comparator.comparingLong((Map<String, Object> p) -> -Store.toLong(p.get(key))).thenComparing(newestFirst());
    }

    static List<String> images(Map<String, Object> post) {
        List<String> out = new ArrayList<>();
        if (post.get("imageUrls") instanceof List) {
            for (Object url : (List<?>) post.get("imageUrls")) {
                out.add(String.valueOf(url));
            }
        }
        return out;
    }

    /** A URL's path on this site ("/upload/1.jpg"); a relative path as it is. */
    private static String sitePath(String url) {
        try {
            URI uri = URI.create(url);
            return uri.getScheme() == null ? url : uri.getPath();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    private static String hits(Map<String, Object> post) {
        return text(post.get("hits") == null ? post.get("dig") : post.get("hits"));
    }

    private static LocalDate day(Object seconds) {
        return Instant.ofEpochSecond(Store.toLong(seconds)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
