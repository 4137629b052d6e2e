package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's topic module. A topic is a post of
 * the topic section (data-file object "topic": fid, and "ad": the top ad's pic and tid); lists answer
 * the posts as the app's Tiezi reads them, with attention ("1" when the viewer follows the author).
 */
public final class TopicEndpoints implements ApiServer.Module {
    private static final long WEEK = 7L * 24 * 3600;

    @Override
    public void register(ApiServer api) {
        // fields: type (1 newest, 2 most read this week, 3 most read, 4 by followed users), page
        api.on("m/api.php?action=topic&job=list", req -> {
            Store s = req.state();
            int type = req.intParam("type", 1);
            Map<String, Object> viewer = type == 4 ? req.requireUser() : req.user();
            List<Object> followed = new ArrayList<>();
            for (Map<String, Object> f : s.where("follows", "uid", viewer == null ? null : viewer.get("id"))) {
                followed.add(String.valueOf(f.get("fuid")));
            }
            long since = System.currentTimeMillis() / 1000 - WEEK;
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> p : s.where("posts", "fid", topicFid(s))) {
                if ((type != 2 || Store.toLong(p.get("postdate")) >= since) && (type != 4 || followed.contains(p.get("authorid")))) {
                    topics.add(p);
                }
            }
            Comparator<Map<String, Object>> newest = Comparator.comparingLong(p -> -Store.toLong(p.get("tid")));
            topics.sort(type == 2 || type == 3
                    ? Comparator.<Map<String, Object>>comparingLong(p -> -Store.toLong(p.get("hits"))).thenComparing(newest)
                    : newest);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : topics) {
                Map<String, Object> topic = Store.copy(p);
                topic.put("attention", followed.contains(p.get("authorid")) ? "1" : "0");
                out.add(topic);
            }
            return Reply.page(out, req);
        });
        // fields: title, content
        api.on("m/api.php?action=topic&job=add", req -> {
            Map<String, Object> user = req.requireUser();
            String title = req.param("title", "").trim();
            String content = req.param("content", "").trim();
            if (title.isEmpty() || content.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, title.isEmpty() ? "请输入话题名称" : "请输入话题内容");
            }
            Map<String, Object> post = SectionEndpoints.insertPost(req.state(), user, topicFid(req.state()), "-1",
                    title, content, "", new ArrayList<>(), new ArrayList<>());
            return Reply.ok(Store.row("tid", post.get("tid")), "创建成功");
        });
        // BookStackADDto {pic, tid}; a picture of this site made absolute
        api.on("m/api.php?action=topic&job=ad", req -> {
            Map<String, Object> ad = (Map<String, Object>) req.state().object("topic").get("ad");
            return Store.row("pic", req.server().absolute(Store.field(ad, "pic")), "tid", ad.get("tid"));
        });
    }

    private static String topicFid(Store s) {
        return String.valueOf(s.object("topic").get("fid"));
    }
}
