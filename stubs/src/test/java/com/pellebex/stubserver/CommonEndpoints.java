package com.pellebex.stubserver;

import java.util.ArrayList;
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
        // UserInfo of "uid" (field), else of the session's user
        ApiServer.Handler userInfo = req -> {
            String uid = req.param("uid", "");
            Map<String, Object> user = uid.isEmpty() ? req.requireUser() : req.state().user(uid);
            if (user == null) {
                throw Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            return req.state().userInfo(user, req.uid());
        };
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

        // moduleauth checkUpdate (field appType): List<CheckUpdateDto>, the releases for that app type
        api.on("m/api.php?action=update&job=list", req -> req.state().where("update", "appType", req.param("appType", "2")));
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

    private static List<String> urls(Store s, String table) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            out.add(String.valueOf(row.get("url")));
        }
        return out;
    }
}
