package com.pellebex.stubserver;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): what the whole app asks from the first screen on: user info
 * (v1, v2), VIP info and the base-URL answer (one endpoint), level-up check, ad switch, ad and host
 * white lists (v1 lists, v2 pages), update checks, the home setting, unread message count.
 */
public final class CommonEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        registerUi(api);
        // UserInfo of "uid" (field), else of the session's user
        ApiServer.Handler userInfo = req -> req.state().userInfo(req.namedUser(), req.uid());
        api.on("m/u.php?from=app&oauth=get_user_info", userInfo);
        api.on("/api/member/info/", userInfo);

        // reader getBaseUrl and common getUserVipInfo share this endpoint: BaseUrlDto + MyVipInfoDto keys
        api.on("m/api.php?action=vip&job=info", req -> {
            Map<String, Object> user = req.user();
            if (user == null) {
                user = req.state().user(req.param("uid"));
            }
            String base = req.server().baseUrl();
            return Store.row("uid", user == null ? req.param("uid", "") : user.get("uid"),
                    "isvip", user == null ? "0" : user.get("isvip"),
                    "overtimes", user == null ? "0" : user.get("overtimes"),
                    "api_url", base, "attach_url", base, "img_url", base, "share_url", base);
        });

        // UserLevelDto: up = 1 once after the user's credits reach a higher level
        api.on("m/api.php?action=userinfo&job=uplevel", req -> {
            Map<String, Object> user = req.requireUser();
            long level = Store.toLong(req.state().level(user).get("level"));
            int up = level > Store.toLong(user.get("_lastlevel")) ? 1 : 0;
            user.put("_lastlevel", String.valueOf(level));
            return Store.row("up", up, "level", String.valueOf(level));
        });

        // AdSwitchDto
        api.on("m/api.php?action=shuku&job=ad_open", req ->
                Store.row("ad_ifopen", String.valueOf(req.state().object("settings").getOrDefault("ad_ifopen", "0"))));

        api.on("m/api.php?action=adwhite&job=show", req -> urls(req.state(), "adwhite"));
        api.on("/api/ad/white/", req -> Reply.page(urls(req.state(), "adwhite"), req));
        api.on("m/api.php?action=adblock&job=show", req -> urls(req.state(), "adblock"));
        api.on("/api/ad/block/", req -> Reply.page(urls(req.state(), "adblock"), req));

        // moduleauth checkUpdate (field appType): List<CheckUpdateDto>, the releases for that app
        // type, newest (last added) first: the app takes the first as the current release
        api.on("m/api.php?action=update&job=list", req -> {
            return Store.newestFirst(req.state().where("update", "appType", req.param("appType", "2")));
        });
        // common checkUpgrade (field appType, optional): CheckUpgradeDto, the newest release
        api.on("api/update/check/", req -> {
            List<Map<String, Object>> rows = req.param("appType") == null
                    ? req.state().table("update") : req.state().where("update", "appType", req.param("appType"));
            if (rows.isEmpty()) {
                throw Reply.fail(Reply.NOT_FOUND, "没有新版本");
            }
            return rows.get(rows.size() - 1);
        });

        // home screen setting: the string "1" shows it
        api.on("api/tuishu/setting/", req ->
                String.valueOf(req.state().object("settings").getOrDefault("tuishu", "0")));

        // UnreadDto.DataBean: count of the user's unread messages ("messages" rows: touid, isread); 0 for a guest
        api.on("m/api.php?action=message&job=unread", req -> {
            Object uid = req.uid();
            int count = 0;
            for (Map<String, Object> m : req.state().where("messages", "touid", uid)) {
                count += "1".equals(String.valueOf(m.get("isread"))) ? 0 : 1;
            }
            return Store.row("count", String.valueOf(count));
        });
    }

    // ---- common UI side (registerUi): follow / unfollow, bind-phone check, text tags, download
    // and picture-save counts, real-name verification, private messages, attachment upload,
    // collected web pages ----

    /** Non-VIP limits (over them: NEED_VIP). */
    static final int TAG_LIMIT = 15;
    static final int DAILY_DOWNLOAD_LIMIT = 6;
    static final int URL_LIMIT = 50;

    private static void registerUi(ApiServer api) {
        // FollowUserDto: {uid: [the followed user's uid]}; "follows" rows: uid follows fuid
        api.on("m/pw_ajax.php?from=app&oauth=post_attention", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> other = req.state().user(req.require("fuid"));
            if (other == null) {
                throw Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            if (Store.same(user.get("id"), other.get("id"))) {
                throw Reply.fail(Reply.BAD_REQUEST, "不能关注自己");
            }
            if (req.state().follow(user.get("id"), other.get("id")) != null) {
                throw Reply.fail(Reply.CONFLICT, "已经关注过了");
            }
            req.state().insert("follows", Store.row("uid", user.get("id"), "fuid", other.get("id")));
            return Store.row("uid", Collections.singletonList(String.valueOf(other.get("id"))));
        });
        api.on("pw_ajax.php?from=app&oauth=post_delattention", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> other = req.state().user(req.require("fuid"));
            Map<String, Object> row = other == null ? null : req.state().follow(user.get("id"), other.get("id"));
            if (row == null) {
                throw Reply.fail(Reply.NOT_FOUND, "还没有关注该用户");
            }
            req.state().delete("follows", row.get("id"));
            return Store.row("uid", Collections.singletonList(String.valueOf(other.get("id"))));
        });

        // ThirdBindPhoneDto: the account's mobile number, "" when none is bound
        api.on("m/api.php?action=userinfo&job=checkmobile", req ->
                Store.row("authmobile", String.valueOf(req.requireUser().getOrDefault("mobilePhone", ""))));

        // TagGuideDto {tags}: adds a text tag ("tags" rows: uid, tagid, tagname)
        api.on("m/api.php?action=tag&job=add", req -> {
            Map<String, Object> user = req.requireUser();
            String name = req.require("tagname").trim();
            List<Map<String, Object>> mine = req.state().where("tags", "uid", user.get("id"));
            for (Map<String, Object> t : mine) {
                if (name.equals(t.get("tagname"))) {
                    throw Reply.fail(Reply.CONFLICT, "标签已存在");
                }
            }
            if (!Store.isVip(user) && mine.size() >= TAG_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "当前等级只能添加" + TAG_LIMIT + "个标签");
            }
            Map<String, Object> tag = req.state().insert("tags", Store.row("uid", user.get("id"), "tagname", name));
            tag.put("tagid", String.valueOf(tag.get("id")));
            return Store.row("tags", req.state().where("tags", "uid", user.get("id")));
        });
        // TextLabelDto: one page (10) of a user's tags ("uid", else the session's); "tag" is the
        // page number and "read" the page count, as the tag list screen reads them
        api.on("m/api.php?action=tag&job=my", req -> {
            String uid = req.param("uid", "");
            Object owner = uid.isEmpty() ? req.requireUser().get("id") : uid;
            Map<String, Object> page = Reply.page(req.state().where("tags", "uid", owner), req);
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) page.get("page");
            long size = Store.toLong(p.get("pagesize"));
            long pages = (Store.toLong(p.get("total")) + size - 1) / size;
            return Store.row("tags", page.get("data"), "tag", p.get("page"), "read", String.valueOf(pages));
        });

        // counts an attachment download ("downloads" rows: uid, aid, day); answers the user's
        // downloads of today
        api.on("m/api.php?action=attach&job=count", req -> {
            Map<String, Object> user = req.requireUser();
            String aid = req.require("aid");
            List<Map<String, Object>> today = today(req.state(), "downloads", user);
            if (!Store.isVip(user) && today.size() >= DAILY_DOWNLOAD_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "每天可下载" + DAILY_DOWNLOAD_LIMIT + "本，开通vip可以无限下载");
            }
            req.state().insert("downloads", Store.row("uid", user.get("id"), "aid", aid, "day", LocalDate.now().toString()));
            return today(req.state(), "downloads", user);
        });

        // picture saves of today ("photosaves" rows: uid, day): the count, and one more saved
        api.on("/api/inset/photosaveinfo/", req ->
                Store.row("count", String.valueOf(today(req.state(), "photosaves", req.requireUser()).size())));
        api.on("/api/inset/photosavelog/", req -> {
            Map<String, Object> user = req.requireUser();
            req.state().insert("photosaves", Store.row("uid", user.get("id"), "day", LocalDate.now().toString()));
            return Store.row("count", String.valueOf(today(req.state(), "photosaves", user).size()));
        });

        // VerifiedBean {ck, age}: real-name verification with an 18-digit ID card number, whose
        // digits 7-14 are the birth date ("verified" rows: uid, truename, age)
        api.on("api/member/authck/", req -> {
            Map<String, Object> user = req.requireUser();
            String name = req.require("truename");
            String card = req.require("idcard").trim();
            LocalDate birth;
            try {
                if (!card.matches("[0-9]{17}[0-9Xx]")) {
                    throw new IllegalArgumentException();
                }
                birth = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw Reply.fail(Reply.BAD_REQUEST, "身份证号格式不正确");
            }
            int age = Period.between(birth, LocalDate.now()).getYears();
            Map<String, Object> row = req.state().find("verified", "uid", user.get("id"));
            if (row == null) {
                row = req.state().insert("verified", Store.row("uid", user.get("id")));
            }
            row.put("truename", name);
            row.put("age", age);
            return Store.row("ck", true, "age", age);
        });
        api.on("api/member/authinfo/", req -> {
            Map<String, Object> row = req.state().find("verified", "uid", req.requireUser().get("id"));
            return Store.row("ck", row != null, "age", row == null ? 0 : row.get("age"));
        });

        // a private message from the session's user ("messages" rows: fromuid, touid, title,
        // content, categoryid, isread)
        api.on("api/message/post/", req -> {
            Map<String, Object> user = req.requireUser();
            if (req.state().user(req.require("receive_uid")) == null) {
                throw Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            Map<String, Object> m = req.state().insert("messages", Store.row("fromuid", user.get("id"),
                    "touid", req.param("receive_uid"), "title", req.param("title", ""), "content", req.require("content"),
                    "categoryid", req.param("categoryid", "0"), "isread", "0", "time", Store.now()));
            return Store.row("id", m.get("id"));
        });

        // UploadDto {aid, attachurl}: a multipart "attach" file and its "descrip" ("attachments" rows:
        // aid, uid, name, attachurl relative to the base URL, size, categoryid, descrip); a txt is
        // also readable online
        api.on("m/api.php?action=attach&job=add&categoryid=8", req -> {
            Map<String, Object> user = req.requireUser();
            Request.Part part = req.file("attach");
            if (part == null) {
                throw Reply.fail(Reply.BAD_REQUEST, "没有上传文件");
            }
            String url = req.server().saveUpload(part).substring(req.server().baseUrl().length());
            Map<String, Object> a = req.state().insert("attachments", Store.row("uid", user.get("id"),
                    "name", part.filename, "attachurl", url, "size", String.valueOf(part.bytes.length),
                    "categoryid", "8", "time", Store.now(), "descrip", req.param("descrip", "")));
            a.put("aid", String.valueOf(a.get("id")));
            ReaderEndpoints.keepReadable(req.state(), a, part);
            return Store.row("aid", a.get("aid"), "attachurl", url);
        });

        // collects a web page into the user's URL collection ("weburls" rows, as QmlikecommonEndpoints keeps them)
        api.on("m/api.php?action=viewurllist&job=add", req -> {
            Map<String, Object> user = req.requireUser();
            String url = req.require("url");
            List<Map<String, Object>> mine = req.state().where("weburls", "uid", user.get("id"));
            for (Map<String, Object> u : mine) {
                if (url.equals(u.get("url"))) {
                    throw Reply.fail(Reply.CONFLICT, "已经收藏过该网址");
                }
            }
            if (!Store.isVip(user) && mine.size() >= URL_LIMIT) {
                throw Reply.fail(Reply.NEED_VIP, "当前用户组最多收藏" + URL_LIMIT + "个网址");
            }
            Map<String, Object> u = req.state().insert("weburls", Store.row("uid", String.valueOf(user.get("id")),
                    "cid", "", "title", req.param("title", ""), "url", url, "imgurl", "", "viewtime", Store.now()));
            return Store.row("id", u.get("id"));
        });
    }

    /** The user's rows of a table made today. */
    private static List<Map<String, Object>> today(Store s, String table, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        String day = LocalDate.now().toString();
        for (Map<String, Object> row : s.where(table, "uid", user.get("id"))) {
            if (day.equals(row.get("day"))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<String> urls(Store s, String table) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            out.add(String.valueOf(row.get("url")));
        }
        return out;
    }
}
