package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in API server (test scope): the endpoints of the app's invitation module (post detail).
 * <p>
 * Reads the shared tables "posts" (keys of the app's Tiezi getters: tid, fid, authorid, author,
 * subject, content, postdate, replies, dig, tag, forumStr; aid of the post's attachment, or ""),
 * "users", "follows", "attachments" (aid = id, name, attachurl relative to the base URL; a post's
 * attachment is the row of its aid, else the row whose tid is the post's), the reader's "readatt"
 * (files of an attachment: aid, pathid, name) and "lianzai" (serial chapters: tid, pid, subject,
 * content). Writes "post_digs" (uid liked tid; also fid, tag, subject) and "posts" counters (dig,
 * replies). Its own tables, keyed by the invitation DTO getters: "replies" (InvitationDto: pid =
 * id, tid, fid, authorid, author, face, subject, content, postdate), "booktypes" (BookType: id,
 * name; uid, content), "bookitems" (BookItem: cid = booktype id, name; tid, uid), "shares" (uid,
 * tid), "windows" (uid, kind: start-up pop-ups already shown). Operator content: the data file's
 * object "invitation" (notices, window pop-ups, bookTypeLimit, vipForums).
 */
public final class InvitationEndpoints implements ApiServer.Module {
    private static final int REPLY_PAGE_SIZE = 10;
    private static final Pattern BOOK_NAME = Pattern.compile("《([^》]+)》");

    @Override
    public void register(ApiServer api) {
        // post detail and reply pages (field tid, optional page): the post, its floors (floor 0 is
        // the post itself) and its serial chapters; "page" counts the floors
        api.on("/m/readapp.php?from=app&oauth=get_read", req -> {
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            if (vipForums(s).contains(String.valueOf(post.get("fid"))) && !Store.isVip(req.user())) {
                throw Reply.fail(Reply.NEED_VIP, "该版块仅限VIP阅读，开通VIP即可查看");
            }
            Map<String, Object> invitation = invitation(req, post);
            List<Map<String, Object>> floors = new ArrayList<>();
            Map<String, Object> first = Store.copy(invitation);
            first.remove("downattach");
            first.put("lou", "0");
            floors.add(first);
            int lou = 1;
            for (Map<String, Object> r : s.where("replies", "tid", post.get("tid"))) {
                Map<String, Object> floor = Store.copy(r);
                floor.put("lou", String.valueOf(lou++));
                floors.add(floor);
            }
            Map<String, Object> page = Reply.page(floors, req, REPLY_PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invitation", invitation);
            data.put("replies", page.get("data"));
            List<Map<String, Object>> chapters = chapters(s, post.get("tid"));
            if (!chapters.isEmpty()) {
                data.put("articlelist", chapters.subList(0, Math.min(5, chapters.size())));
            }
            data.put("read_category", post.get("forumStr"));
            Reply reply = Reply.ok(data);
            reply.body.put("page", page.get("page"));
            return reply;
        });

        // reply (fields tid, fid, atc_content)
        api.on("/m/post.php?from=app&oauth=post_repay", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            String content = req.param("atc_content", "").trim();
            if (content.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "内容不能为空");
            }
            Map<String, Object> reply = s.insert("replies", Store.row("tid", String.valueOf(post.get("tid")), "fid", String.valueOf(post.get("fid")),
                    "authorid", String.valueOf(user.get("id")), "author", user.get("username"), "face", user.get("icon"),
                    "subject", "", "content", content, "postdate", Store.now()));
            reply.put("pid", String.valueOf(reply.get("id")));
            s.add(post, "replies", 1);
            return Reply.ok(reply, "回复成功");
        });

        // like (fields tid, action=dig): once per user and post
        api.on("/m/pw_ajax.php?from=app&oauth=post_dig", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            for (Map<String, Object> like : s.where("post_digs", "tid", post.get("tid"))) {
                if (Store.same(like.get("uid"), user.get("id"))) {
                    throw Reply.fail(Reply.CONFLICT, "您已经赞过了");
                }
            }
            s.insert("post_digs", Store.row("uid", String.valueOf(user.get("id")), "tid", String.valueOf(post.get("tid")),
                    "fid", String.valueOf(post.get("fid")), "tag", post.get("tag"), "subject", post.get("subject")));
            s.add(post, "dig", 1);
            return Reply.ok(null, "点赞成功");
        });

        // "they also like": the users who liked the post (TieziOtherLikeDto)
        api.on("/m/api.php?action=read&job=like", req -> {
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> like : s.where("post_digs", "tid", post.get("tid"))) {
                Map<String, Object> u = s.user(like.get("uid"));
                if (u != null) {
                    Map<String, Object> info = s.userInfo(u, req.uid());
                    out.add(Store.row("uid", info.get("uid"), "userId", info.get("userId"),
                            "username", info.get("username"), "face", info.get("face"), "attention", info.get("attention")));
                }
            }
            return out;
        });

        // the book a post is about: the title in 《》 of its subject
        api.on("/m/api.php?action=read&job=toread", req -> {
            Matcher m = BOOK_NAME.matcher(String.valueOf(post(req.state(), req.require("tid")).get("subject")));
            if (!m.find()) {
                throw Reply.fail(Reply.NOT_FOUND, "未找到书名");
            }
            return m.group(1);
        });

        // serial chapters of a post (List<Article>)
        api.on("/m/article_listapp.php?from=app&oauth=get_lianzai_list", req ->
                chapters(req.state(), post(req.state(), req.require("tid")).get("tid")));

        // book lists (H_name=shudan, action=ajax): the user's lists as id → name
        api.on("/hack.php?from=app&oauth=get_my_shudantype", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> types = new LinkedHashMap<>();
            for (Map<String, Object> t : req.state().where("booktypes", "uid", user.get("id"))) {
                types.put(String.valueOf(t.get("id")), t.get("name"));
            }
            return types;
        });
        // new list (typename, typecontent: gb2312 URL-encoded by the app) holding the post (tid);
        // non-VIP users up to the operator's limit
        api.on("/hack.php?from=app&oauth=add_my_shudantype", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            String name = Store.decode(req.param("typename", ""), "gb2312").trim();
            if (name.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "书单名称不能为空");
            }
            if (!Store.isVip(user) && s.where("booktypes", "uid", user.get("id")).size() >= limit(s, "bookTypeLimit")) {
                throw Reply.fail(Reply.NEED_VIP, "书单数量已达上限");
            }
            Map<String, Object> type = s.insert("booktypes", Store.row("uid", String.valueOf(user.get("id")),
                    "name", name, "content", Store.decode(req.param("typecontent", ""), "gb2312")));
            addItem(s, user, type, post);
            return Reply.ok(null, "创建成功");
        });
        // add the post (tid) to a list of the user (shudantype)
        api.on("/hack.php?from=app&oauth=post_addshudan", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            Map<String, Object> type = s.get("booktypes", req.require("shudantype"));
            if (type == null || !Store.same(type.get("uid"), user.get("id"))) {
                throw Reply.fail(Reply.NOT_FOUND, "书单不存在");
            }
            for (Map<String, Object> item : s.where("bookitems", "cid", type.get("id"))) {
                if (Store.same(item.get("tid"), post.get("tid"))) {
                    throw Reply.fail(Reply.CONFLICT, "该帖子已在书单中");
                }
            }
            addItem(s, user, type, post);
            return Reply.ok(null, "加入成功");
        });

        // the readable files of an attachment (field aid): its "readatt" rows (id = pathid)
        api.on("m/api/readatt/pathdb/", req -> {
            Store s = req.state();
            String aid = req.require("aid");
            if (s.get("attachments", aid) == null && s.where("readatt", "aid", aid).isEmpty()) {
                throw Reply.fail(Reply.NOT_FOUND, "附件不存在");
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> f : s.where("readatt", "aid", aid)) {
                files.add(Store.row("id", String.valueOf(f.get("pathid")), "name", f.get("name")));
            }
            return Store.row("aid", aid, "pathdb", files);
        });

        // share a post to the user's friend circle (hidden in the app)
        api.on("/m/api.php?action=toweibo&job=postarticle", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> post = post(req.state(), req.require("tid"));
            req.state().insert("shares", Store.row("uid", String.valueOf(user.get("id")), "tid", String.valueOf(post.get("tid")),
                    "postdate", Store.now()));
            return Reply.ok(null, "分享成功");
        });

        // AI reading (hidden in the app): VIP only; the other posts of the post's section
        api.on("m/api.php?action=read&job=ai", req -> {
            if (!Store.isVip(req.requireUser())) {
                throw Reply.fail(Reply.NEED_VIP, "AI情绪阅读仅限VIP使用，开通VIP即可解锁");
            }
            Store s = req.state();
            Map<String, Object> post = post(s, req.require("tid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.where("posts", "fid", post.get("fid"))) {
                if (!Store.same(p.get("tid"), post.get("tid"))) {
                    out.add(Store.row("tid", String.valueOf(p.get("tid")), "subject", p.get("subject")));
                }
            }
            return out;
        });

        // announcements (operator content)
        api.on("m/api.php?action=notice&job=list", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notices(req.state())) {
                out.add(Store.row("aid", String.valueOf(n.get("aid")), "subject", n.get("subject")));
            }
            return out;
        });
        api.on("m/api.php?action=notice&job=read", req -> {
            String aid = req.require("aid");
            for (Map<String, Object> n : notices(req.state())) {
                if (Store.same(n.get("aid"), aid)) {
                    return n;
                }
            }
            throw Reply.fail(Reply.NOT_FOUND, "公告已经删除");
        });
        // start-up pop-ups, each shown once per user: the notice; a VIP offer to users who are not
        // VIP; a renewal to users whose VIP has run out
        api.on("api/window/show/", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            @SuppressWarnings("unchecked")
            Map<String, Object> window = (Map<String, Object>) s.object("invitation").get("window");
            Map<String, Object> out = new LinkedHashMap<>();
            boolean vip = Store.isVip(user);
            boolean over = !vip && Store.toLong(user.get("overtimes")) > 0;
            for (String kind : new String[]{"notice", "vip", "vipover"}) {
                Object pop = window == null ? null : window.get(kind);
                boolean due = kind.equals("notice") || (kind.equals("vip") ? !vip && !over : over);
                if (pop != null && due && !shown(s, user, kind)) {
                    s.insert("windows", Store.row("uid", String.valueOf(user.get("id")), "kind", kind));
                    out.put(kind, pop);
                }
            }
            return out;
        });
    }

    // ---- helpers ----

    /** A post of the shared "posts" table by its tid. */
    private static Map<String, Object> post(Store s, String tid) {
        Map<String, Object> post = s.find("posts", "tid", tid);
        if (post == null) {
            throw Reply.fail(Reply.NOT_FOUND, "该帖子不存在");
        }
        return post;
    }

    /** The post as InvitationDto reads it: author, follow state and attachment added. */
    private static Map<String, Object> invitation(Request req, Map<String, Object> post) {
        Store s = req.state();
        Map<String, Object> inv = Store.copy(post);
        inv.put("tid", String.valueOf(post.get("tid")));
        inv.put("fid", String.valueOf(post.get("fid")));
        inv.put("dig", String.valueOf(Store.toLong(post.get("dig"))));
        inv.put("replies", String.valueOf(Store.toLong(post.get("replies"))));
        Map<String, Object> author = s.user(post.get("authorid"));
        if (author != null) {
            Map<String, Object> info = s.userInfo(author, req.uid());
            inv.put("author", info.get("username"));
            inv.put("face", info.get("face"));
            inv.put("attention", info.get("attention"));
        }
        String aid = post.get("aid") == null ? "" : String.valueOf(post.get("aid"));
        Map<String, Object> att = aid.isEmpty() ? null : s.get("attachments", aid);
        if (aid.isEmpty()) {
            // the post's file: an attachment of it that is not one of its pictures
            for (Map<String, Object> a : s.where("attachments", "tid", post.get("tid"))) {
                if (att == null && !"1".equals(a.get("image"))) {
                    att = a;
                }
            }
        }
        if (att != null) {
            String url = String.valueOf(att.get("attachurl"));
            inv.put("downattach", Store.row("aid", String.valueOf(att.get("id")), "name", att.get("name"),
                    "attachurl", url.startsWith("http") ? url : req.server().baseUrl() + url, "size", att.get("size")));
        }
        return inv;
    }

    private static List<Map<String, Object>> chapters(Store s, Object tid) {
        List<Map<String, Object>> rows = new ArrayList<>(s.where("lianzai", "tid", tid));
        rows.sort(Comparator.comparingLong(c -> Store.toLong(c.get("pid"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            Map<String, Object> a = Store.copy(rows.get(k));
            a.put("pid", String.valueOf(a.get("pid")));
            a.put("prepid", k == 0 ? "-1" : String.valueOf(rows.get(k - 1).get("pid")));
            a.put("nextpid", k == rows.size() - 1 ? "-1" : String.valueOf(rows.get(k + 1).get("pid")));
            out.add(a);
        }
        return out;
    }

    private static void addItem(Store s, Map<String, Object> user, Map<String, Object> type, Map<String, Object> post) {
        s.insert("bookitems", Store.row("cid", String.valueOf(type.get("id")), "tid", String.valueOf(post.get("tid")),
                "uid", String.valueOf(user.get("id")), "name", post.get("subject")));
    }

    private static boolean shown(Store s, Map<String, Object> user, String kind) {
        for (Map<String, Object> w : s.where("windows", "uid", user.get("id"))) {
            if (kind.equals(w.get("kind"))) {
                return true;
            }
        }
        return false;
    }

    private static long limit(Store s, String key) {
        return Store.toLong(s.object("invitation").get(key));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> notices(Store s) {
        Object list = s.object("invitation").get("notices");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    private static List<String> vipForums(Store s) {
        List<String> out = new ArrayList<>();
        Object list = s.object("invitation").get("vipForums");
        if (list instanceof List) {
            for (Object fid : (List<?>) list) {
                out.add(String.valueOf(fid));
            }
        }
        return out;
    }
}
