package com.pellebex.stubserver;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in API server (test scope): the endpoints of the app's reader module.
 * <p>
 * Tables: {@code readatt} (online books: aid, pathid, name, content; the chapters are cut from the
 * content at chapter-title lines; an uploaded txt becomes one, {@link #keepReadable}),
 * {@code readatt_bookmarks} (aid, pathid, page, uid), {@code lianzai} (serial chapters: tid, pid,
 * fid, author, subject, content; a story's chapters in pid order, also the chapters of the
 * JinJiang-style online reader), {@code lianzai_bookmarks} (tid, pid, uid, name, subject,
 * chapterId), {@code punches} (uid, day). Users' jifen/totalcredit, signCount and background are
 * kept on the user row. The JinJiang-style calls answer with that site's envelope: errorCode "1"
 * for success, msg, data.
 */
public final class ReaderEndpoints implements ApiServer.Module {

    /** A line that opens a chapter: 第…章/节/卷/集/部/篇/回 or "Chapter …". */
    private static final Pattern CHAPTER_TITLE =
            Pattern.compile("^\\s*(第[一二三四五六七八九十百千万零0-9]+[章节卷集部篇回].*|Chapter\\s+\\S.*)$");
    private static final int PUNCH_CREDIT = 10;

    @Override
    public void register(ApiServer api) {
        // FileOnLineCatalogues: {chapters: [{key, title, chapterid}]} of the book aid / file pathid
        api.on("m/api/readatt/list/", req -> {
            List<String[]> chapters = chapters(book(req));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < chapters.size(); i++) {
                list.add(Store.row("key", String.valueOf(i), "title", chapters.get(i)[0], "chapterid", String.valueOf(i + 1)));
            }
            return Store.row("chapters", list);
        });

        // ArticleDetail: {page, content} of chapter "page" (from 1)
        api.on("m/api/readatt/index/", req -> {
            List<String[]> chapters = chapters(book(req));
            int page = req.intParam("page", 1);
            if (page < 1 || page > chapters.size()) {
                throw Reply.fail(Reply.NOT_FOUND, "章节不存在");
            }
            return Store.row("page", page, "content", chapters.get(page - 1)[1]);
        });

        // Article: chapter pid of serial tid, with the ids of its neighbours ("-1" for none)
        api.on("/m/article_listapp.php?from=app&oauth=get_lianzai_detail", req -> {
            List<Map<String, Object>> story = story(req.state(), req.require("tid"));
            String pid = req.require("pid");
            for (int i = 0; i < story.size(); i++) {
                if (Store.same(story.get(i).get("pid"), pid)) {
                    Map<String, Object> chapter = Store.copy(story.get(i));
                    chapter.put("prepid", i > 0 ? String.valueOf(story.get(i - 1).get("pid")) : "-1");
                    chapter.put("nextpid", i < story.size() - 1 ? String.valueOf(story.get(i + 1).get("pid")) : "-1");
                    return chapter;
                }
            }
            throw Reply.fail(Reply.NOT_FOUND, "章节不存在");
        });

        // PageResult<List<BookMark>>: the user's bookmarks in serial tid, newest first
        api.on("m/article_list.php?from=app1&a=shuqian", req -> {
            String tid = req.require("tid");
            String uid = req.require("uid");
            List<Map<String, Object>> marks = new ArrayList<>();
            for (Map<String, Object> mark : req.state().where("lianzai_bookmarks", "tid", tid)) {
                if (Store.same(mark.get("uid"), uid)) {
                    marks.add(0, mark);
                }
            }
            return Reply.paged(Reply.page(marks, req));
        });

        // Volley (Common.ADD_BOOKMARKER, GET): a bookmark on chapter pid of serial tid for user uid
        api.on("m/article_list.php?from=app1&a=add_shuqian", req -> {
            String tid = req.require("tid");
            String pid = req.require("pid");
            if (req.state().user(req.require("uid")) == null) {
                throw Reply.fail(Reply.NOT_LOGGED_IN, "请先登录");
            }
            String title = req.param("title", "");
            req.state().insert("lianzai_bookmarks", Store.row("tid", tid, "pid", pid, "uid", req.param("uid"),
                    "name", title, "subject", title, "chapterId", pid));
            return Reply.ok(null, "加入书签成功");
        });

        // Volley (Common.FILE_ONLINE_CONTENT_ADD_SHUBIAN): the signed-in user's bookmark on chapter "page" of an online book
        api.on("m/article_list.php?from=app&a=add_shubian", req -> {
            Map<String, Object> user = req.requireUser();
            book(req);
            req.state().insert("readatt_bookmarks", Store.row("aid", req.param("aid"), "pathid", req.param("pathid", ""),
                    "page", req.require("page"), "uid", user.get("id")));
            return Reply.ok(null, "加入书签成功");
        });

        // Volley, JinJiang-style (Common.ONLINE_ARTICES): data.listdata {key: {title, chapterid}} of serial tid
        api.on("m/article_list.php?from=app&a=catalogue", req -> {
            List<Map<String, Object>> story = story(req.state(), req.require("tid"));
            Map<String, Object> listdata = new java.util.LinkedHashMap<>();
            for (int i = 0; i < story.size(); i++) {
                listdata.put(String.valueOf(i), Store.row("title", story.get(i).get("subject"), "chapterid", String.valueOf(i + 1)));
            }
            return site(Store.row("listdata", listdata), null);
        });

        // Volley, JinJiang-style (Common.ONLINE_ARTICE_CONTENT): data {page, content} of chapter cid (from 1)
        api.on("m/article_list.php?from=app&a=content", req -> {
            List<Map<String, Object>> story = story(req.state(), req.require("tid"));
            int cid = req.intParam("cid", 0);
            if (cid < 1 || cid > story.size()) {
                return site(null, "章节不存在");
            }
            return site(Store.row("page", cid, "content", story.get(cid - 1).get("content")), null);
        });

        // Volley, JinJiang-style (Common.ONLINE_BOOKMARK_ADD): the session user's bookmark on chapter cid
        api.on("m/article_list.php?from=app&a=add_bookmark", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                return site(null, "请先登录");
            }
            req.state().insert("lianzai_bookmarks", Store.row("tid", req.require("tid"), "uid", user.get("id"),
                    "chapterId", req.require("cid"), "name", "", "subject", ""));
            return site(null, null);
        });

        // SignResultDto: the day's first punch counts a sign-in and earns credits (data.creditadd);
        // later ones only a message
        api.on("m/jobcenter.php?from=app&oauth=post_punch", req -> {
            Map<String, Object> user = req.requireUser();
            String today = LocalDate.now().toString();
            for (Map<String, Object> punch : req.state().where("punches", "uid", user.get("id"))) {
                if (today.equals(punch.get("day"))) {
                    return Store.row("message", "今天已经打过卡了");
                }
            }
            req.state().insert("punches", Store.row("uid", user.get("id"), "day", today));
            req.state().add(user, "signCount", 1);
            ShoppingEndpoints.earn(req.state(), user, PUNCH_CREDIT, "签到");
            return Store.row("message", "打卡成功", "data", Store.row("creditadd", PUNCH_CREDIT));
        });

        // List<ActivePeopleDto>: the ten users with the most posts
        api.on("m/api.php?action=index&job=hot", req -> {
            List<Map<String, Object>> users = new ArrayList<>(req.state().table("users"));
            users.sort(Comparator.comparingLong((Map<String, Object> u) -> -Store.toLong(u.get("postnum")))
                    .thenComparingLong(u -> Store.toLong(u.get("id"))));
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> u : users.subList(0, Math.min(10, users.size()))) {
                people.add(Store.row("uid", String.valueOf(u.get("id")), "username", u.get("username"), "icon", u.get("icon")));
            }
            return people;
        });

        // BackGroundDto: the user's new community background
        api.on("m/api.php?action=userinfo&job=updateblackgroup", req -> {
            Map<String, Object> user = req.requireUser();
            String background = req.require("blackgroup");
            user.put("background", background);
            return Store.row("blackgroup", background);
        });

        // UserIdDto: the signed-in user's uid
        // the bookstore's cut-off uid (accounts above it are new users), the same for everyone
        api.on("api/book/uid/", req -> Store.row("uid", String.valueOf(req.state().object("settings").getOrDefault("cutoffuid", "0"))));
    }

    /** Keeps an uploaded txt file as the readable file of its attachment (a readatt row, read in chapters). */
    static void keepReadable(Store s, Map<String, Object> attachment, Request.Part part) {
        if (String.valueOf(part.filename).toLowerCase(Locale.ROOT).endsWith(".txt")) {
            s.insert("readatt", Store.row("aid", String.valueOf(attachment.get("id")), "pathid", "1",
                    "name", part.filename, "content", text(part.bytes)));
        }
    }

    /** A txt file's text: UTF-8 (without a byte-order mark), else GB18030. */
    private static String text(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString().replaceFirst("^\uFEFF", "");
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GB18030"));
        }
    }

    /** The JinJiang-style envelope: errorCode "1" and data, or errorCode "0" and the error as msg. */
    private static Reply site(Object data, String error) {
        Reply reply = Reply.ok(data);
        reply.body.put("errorCode", error == null ? "1" : "0");
        reply.body.put("msg", error == null ? "" : error);
        return reply;
    }

    /** The readatt row of aid and pathid; pathid "0" or none is the book's first file. */
    private static Map<String, Object> book(Request req) {
        String aid = req.require("aid");
        String pathId = req.param("pathid", "0");
        List<Map<String, Object>> files = req.state().where("readatt", "aid", aid);
        for (Map<String, Object> file : files) {
            if ("0".equals(pathId) || pathId.isEmpty() || Store.same(file.get("pathid"), pathId)) {
                return file;
            }
        }
        throw Reply.fail(Reply.NOT_FOUND, "书籍不存在");
    }

    /** [title, text] of each chapter; text before the first title belongs to no chapter unless there is no title at all. */
    private static List<String[]> chapters(Map<String, Object> book) {
        String content = String.valueOf(book.getOrDefault("content", ""));
        List<String[]> chapters = new ArrayList<>();
        String title = null;
        StringBuilder text = new StringBuilder();
        for (String line : content.split("\r?\n", -1)) {
            if (CHAPTER_TITLE.matcher(line).matches()) {
                if (title != null) {
                    chapters.add(new String[]{title, text.toString()});
                }
                title = line.trim();
                text.setLength(0);
            } else if (title != null) {
                text.append(line).append('\n');
            }
        }
        if (title != null) {
            chapters.add(new String[]{title, text.toString()});
        } else if (!content.trim().isEmpty()) {
            chapters.add(new String[]{String.valueOf(book.getOrDefault("name", "正文")), content});
        }
        return chapters;
    }

    /** The chapters of serial tid in pid order. */
    private static List<Map<String, Object>> story(Store state, String tid) {
        List<Map<String, Object>> story = new ArrayList<>(state.where("lianzai", "tid", tid));
        story.sort(Comparator.comparingLong(c -> Store.toLong(c.get("pid"))));
        return story;
    }
}
