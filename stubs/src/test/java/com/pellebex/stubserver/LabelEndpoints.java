package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's label module: posts with a tag, the
 * text and picture tag catalogues (follow = add to one's own tags, unfollow = delete), one's
 * picture tags, shopping labels and a shopping item's detail, comments, likes and albums.
 * <p>
 * Operator content from the data file: "tagclass" / "pictagclass" (ClassifyTagDto: tagcid,
 * tagcname, corder) and "tagcatalog" / "pictagcatalog" (ClassifyTagListDto: tagid, tagcid, tagname,
 * picurl, num, ifhot). Shared tables read: "posts" (Tiezi keys, "tag" holds the post's tags
 * separated by commas or spaces), "tags" (the user's text tags: uid, tagid, tagname; added by the
 * common tag endpoint), "albums" (zid = id, uid, name), "users", "follows". Its own tables:
 * "pictags" (a user's picture tags, PicLabelDto.LabelBean keys: tagid = id, userid, tagname,
 * tagcid, picurl, num, crtime), "shoppings" (a shopping item: mid = id, uid of the poster, tid of
 * its post, url (absolute, or "upload/..." on this site), name, shopname, shopurl, tags = list of
 * tag names; operator goods from the data file), "shopping_comments" (mid, uid,
 * content, time), "shopping_likes" (uid, mid), "album_items" (zid, uid, mid, url, name).
 * Non-VIP limits (answer 50000): 15 picture tags, 50 liked items; sorting tag posts by anything
 * but the post date.
 */
public final class LabelEndpoints implements ApiServer.Module {
    static final int PIC_TAG_LIMIT = 15;
    static final int LIKE_LIMIT = 50;

    @Override
    public void register(ApiServer api) {
        // posts with the tag "tagname", sorted by "tagsort": PageResult (page beside data)
        api.on("/m/link.php?from=app&oauth=tag_thread", req -> {
            String tag = req.require("tagname");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : req.state().table("posts")) {
                if (hasTag(p.get("tag"), tag)) {
                    rows.add(p);
                }
            }
            List<Map<String, Object>> sorted = CommunityEndpoints.sorted(req, rows, "tagsort");
            return Reply.paged(Reply.page(CommunityEndpoints.posts(req, sorted), req));
        });

        // text tags: the classes, the tags of a class (attention = the user has the tag; a followed
        // tag carries the user's own tagid, which unfollow deletes), delete one of the user's tags
        api.on("/m/api.php?action=tag&job=class", req -> req.state().table("tagclass"));
        // without a class (the splash's tag picker): up to 12 catalogue tags in random order
        api.on("/m/api.php?action=tag&job=list", req -> req.param("tagcid") == null
                ? randomTags(req.state(), "tagcatalog") : catalogue(req, "tagcatalog", "tags"));
        api.on("/m/api.php?action=tag&job=del", req -> deleteOwn(req, "tags"));

        // picture tags: the same, plus adding one and a page of the user's own
        api.on("/m/api.php?action=piclike&job=class", req -> req.state().table("pictagclass"));
        api.on("/m/api.php?action=piclike&job=list", req -> req.param("tagcid") == null
                ? randomTags(req.state(), "pictagcatalog") : catalogue(req, "pictagcatalog", "pictags"));
        api.on("/m/api.php?action=piclike&job=del", req -> deleteOwn(req, "pictags"));
        api.on("/m/api.php?action=piclike&job=add", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            String name = req.require("tagname").trim();
            if (name.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "请输入标签名称");
            }
            List<Map<String, Object>> mine = s.where("pictags", "uid", user.get("id"));
            for (Map<String, Object> t : mine) {
                if (name.equals(t.get("tagname"))) {
                    throw Reply.fail(Reply.CONFLICT, "标签已存在");
                }
            }
            if (!Store.isVip(user) && mine.size() >= PIC_TAG_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "当前等级只能添加" + PIC_TAG_LIMIT + "个标签");
            }
            Map<String, Object> known = s.find("pictagcatalog", "tagname", name);
            Map<String, Object> tag = s.insert("pictags", Store.row("uid", user.get("id"),
                    "userid", String.valueOf(user.get("id")), "tagname", name,
                    "tagcid", Store.field(known, "tagcid"), "picurl", Store.field(known, "picurl"),
                    "num", Store.field(known, "num"), "crtime", Store.now()));
            tag.put("tagid", String.valueOf(tag.get("id")));
            return null;
        });
        // PicLabelDto: one page (10) of the tags of "uid", else of the session's user
        api.on("m/api.php?action=piclike&job=my", req -> {
            String uid = req.param("uid", "");
            Object owner = uid.isEmpty() ? req.requireUser().get("id") : uid;
            Map<String, Object> page = Reply.page(req.state().where("pictags", "uid", owner), req);
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) page.get("page");
            long size = Store.toLong(p.get("pagesize"));
            long pages = (Store.toLong(p.get("total")) + size - 1) / size;
            return Store.row("tags", page.get("data"), "page", p.get("page"), "perPage", p.get("pagesize"),
                    "totalpage", String.valueOf(pages));
        });

        // shopping items (ListProduct rows), newest first, with the tag "tagname", or with a tag of
        // the picture tag class of that name (the shopping home's categories)
        api.on("/m/link.php?from=app&oauth=tag_shopping", req -> {
            String tag = req.require("tagname");
            List<Object> names = new ArrayList<>(Collections.singletonList(tag));
            for (Map<String, Object> c : req.state().where("pictagclass", "tagcname", tag)) {
                for (Map<String, Object> t : req.state().where("pictagcatalog", "tagcid", c.get("tagcid"))) {
                    names.add(t.get("tagname"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : Store.newestFirst(req.state().table("shoppings"))) {
                if (item.get("tags") instanceof List && !Collections.disjoint((List<?>) item.get("tags"), names)) {
                    rows.add(product(req, item));
                }
            }
            return Reply.page(rows, req, 20).get("data");
        });

        // ShoppingDetailDto of item "mid": tags, its post, its poster, the picture and the comments
        api.on("/m/apps.php?from=app&oauth=get_shopping_detail", req -> {
            Store s = req.state();
            Map<String, Object> item = item(req);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : s.where("shopping_comments", "mid", item.get("id"))) {
                Map<String, Object> u = s.user(c.get("uid"));
                comments.add(Store.row("name", Store.field(u, "username"),
                        "image", Store.field(u, "icon"), "desc", c.get("content"),
                        "time", c.get("time"), "zanCount", 0));
            }
            Map<String, Object> poster = s.user(item.get("uid"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("tpc_tag", item.get("tags"));
            out.put("favor", s.find("posts", "tid", item.get("tid")));
            out.put("weiboList", poster == null ? null : s.userInfo(poster, req.uid()));
            out.put("pic", product(req, item));
            out.put("commentList", comments);
            return out;
        });

        // comments on item "mid" (field writeContent)
        api.on("/m/apps.php?from=app&oauth=post_comment", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> item = item(req);
            String content = req.require("writeContent").trim();
            if (content.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "回复不能为空");
            }
            req.state().insert("shopping_comments", Store.row("mid", item.get("id"), "uid", user.get("id"),
                    "content", content, "time", Store.now()));
            return null;
        });

        // likes item "mid"
        api.on("/m/apps.php?from=app&oauth=post_favor_pic", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> item = item(req);
            List<Map<String, Object>> mine = req.state().where("shopping_likes", "uid", user.get("id"));
            for (Map<String, Object> l : mine) {
                if (Store.same(l.get("mid"), item.get("id"))) {
                    throw Reply.fail(Reply.CONFLICT, "已经喜欢过了");
                }
            }
            if (!Store.isVip(user) && mine.size() >= LIKE_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "您当前所在的用户组添加功能已经达到上限");
            }
            req.state().insert("shopping_likes", Store.row("uid", user.get("id"), "mid", item.get("id")));
            return null;
        });

        // LikeBean {data}: other items sharing a tag with the item of picture "picurl", 10 a page
        api.on("m/ajax_content.php?q=getlike", req -> {
            Store s = req.state();
            String picurl = req.require("picurl");
            String base = req.server().baseUrl();
            Map<String, Object> item = s.find("shoppings", "url", picurl.startsWith(base) ? picurl.substring(base.length()) : picurl);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<?> tags = item == null || !(item.get("tags") instanceof List) ? new ArrayList<>() : (List<?>) item.get("tags");
            for (Map<String, Object> other : Store.newestFirst(s.table("shoppings"))) {
                boolean shared = false;
                if (other != item && other.get("tags") instanceof List) {
                    for (Object t : (List<?>) other.get("tags")) {
                        shared |= tags.contains(t);
                    }
                }
                if (shared) {
                    rows.add(Store.row("id", other.get("id"), "mid", String.valueOf(other.get("id")),
                            "uid", String.valueOf(other.get("uid")), "tid", other.get("tid"),
                            "picurl", picture(req, other), "title", other.get("name"),
                            "shopname", other.get("shopname"), "shopurl", other.get("shopurl")));
                }
            }
            return Store.row("data", Reply.page(rows, req).get("data"));
        });

        // the session user's albums (ZhuanjiBean rows); with do=postpic the picture of item "mid"
        // goes into the user's album "zid" first
        api.on("/m/operate.php?from=app&oauth=get_zhuanjitype", req -> {
            Map<String, Object> user = req.requireUser();
            Store s = req.state();
            if ("postpic".equals(req.param("do"))) {
                Map<String, Object> album = s.get("albums", req.require("zid"));
                if (album == null) {
                    throw Reply.fail(Reply.NOT_FOUND, "专辑不存在");
                }
                if (!Store.same(album.get("uid"), user.get("id"))) {
                    throw Reply.fail(Reply.FORBIDDEN, "只能加入自己的专辑");
                }
                s.insert("album_items", Store.row("zid", album.get("id"), "uid", user.get("id"),
                        "mid", req.param("mid", ""), "url", req.require("picurl"), "name", req.param("mTitle", "")));
                s.add(album, "count", 1);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.where("albums", "uid", user.get("id"))) {
                out.add(Store.row("zid", String.valueOf(a.get("id")), "uid", String.valueOf(a.get("uid")),
                        "name", a.get("name"), "descx", Store.field(a, "descx"),
                        "dig", Store.field(a, "dig"), "icon", Store.field(a, "face"),
                        "postdate", Store.field(a, "postdate")));
            }
            return out;
        });
    }

    private static List<Map<String, Object>> randomTags(Store s, String catalogue) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> t : s.table(catalogue)) {
            all.add(Store.copy(t));
        }
        java.util.Collections.shuffle(all);
        return new ArrayList<>(all.subList(0, Math.min(12, all.size())));
    }

    /** The tags of a catalogue class ("tagcid") for the session's user (attention "1" when owned). */
    private static List<Map<String, Object>> catalogue(Request req, String catalogue, String ownTable) {
        Store s = req.state();
        List<Map<String, Object>> mine = s.where(ownTable, "uid", req.uid());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where(catalogue, "tagcid", req.param("tagcid", ""))) {
            Map<String, Object> row = Store.copy(t);
            row.put("attention", "0");
            for (Map<String, Object> m : mine) {
                if (Store.same(m.get("tagname"), t.get("tagname"))) {
                    row.put("attention", "1");
                    row.put("tagid", String.valueOf(m.get("id")));
                }
            }
            out.add(row);
        }
        return out;
    }

    /** Deletes the session user's tag whose id is "tagcid"; 40400 when it is not theirs. */
    private static Object deleteOwn(Request req, String table) {
        Map<String, Object> user = req.requireUser();
        Map<String, Object> tag = req.state().get(table, req.require("tagcid"));
        if (tag == null || !Store.same(tag.get("uid"), user.get("id"))) {
            throw Reply.fail(Reply.NOT_FOUND, "标签不存在");
        }
        req.state().delete(table, tag.get("id"));
        return null;
    }

    private static Map<String, Object> item(Request req) {
        Map<String, Object> item = req.state().get("shoppings", req.require("mid"));
        if (item == null) {
            throw Reply.fail(Reply.NOT_FOUND, "内容不存在");
        }
        return item;
    }

    private static Map<String, Object> product(Request req, Map<String, Object> item) {
        return Store.row("mid", String.valueOf(item.get("id")), "url", picture(req, item), "name", item.get("name"),
                "shopname", item.get("shopname"), "shopurl", item.get("shopurl"));
    }

    /** An item's picture URL; one of this site ("upload/...", the data file's) made absolute. */
    private static String picture(Request req, Map<String, Object> item) {
        return req.server().absolute(Store.field(item, "url"));
    }

    private static boolean hasTag(Object tags, String tag) {
        if (tags == null) {
            return false;
        }
        for (String t : String.valueOf(tags).split("[,，\\s]+")) {
            if (t.equals(tag)) {
                return true;
            }
        }
        return false;
    }
}
