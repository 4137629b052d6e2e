package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's section module: uploading a post's
 * files and publishing a post.
 * <p>
 * Posts go into the shared "posts" table, one row per post, its columns named after the app's post
 * DTO getters (Tiezi): tid (= id), fid, forumStr (the section's name), p_type, subject, content,
 * authorid, author, faceUrl (the author's icon), postdate and lastpost (seconds), hits, replies, dig
 * (counters, text), tag (the tags sent, separated by spaces or commas), imageUrls and zipUrls (lists
 * of absolute URLs of the post's pictures and other attachments), aid (its first other attachment,
 * or ""), jobid (the task it does, or ""). Sections come from the data file ("sections": fid, name).
 * An uploaded file is an "attachments" row (aid = id, uid, name, attachurl relative to the base URL,
 * size, time, categoryid "post", image "1"/"0", and tid once its post is published); an uploaded txt
 * is also readable online (ReaderEndpoints).
 */
public final class SectionEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
        // multipart: fid, uid, Filedata, sessionid → {"result": {"path": <absolute URL>}} beside the envelope
        api.on("m/upload.php?from=app&oauth=upload_file", req -> {
            Map<String, Object> user = req.requireUser();
            Request.Part part = req.file("Filedata");
            if (part == null || part.bytes.length == 0) {
                throw Reply.fail(Reply.BAD_REQUEST, "没有上传文件");
            }
            String url = req.server().saveUpload(part);
            Map<String, Object> a = req.state().insert("attachments", Store.row("uid", user.get("id"), "name", part.filename,
                    "attachurl", url.substring(req.server().baseUrl().length()), "size", String.valueOf(part.bytes.length),
                    "time", Store.now(), "categoryid", "post",
                    "image", isImage(part.filename) ? "1" : "0"));
            a.put("aid", String.valueOf(a.get("id")));
            ReaderEndpoints.keepReadable(req.state(), a, part);
            Reply reply = Reply.ok(null, "上传成功");
            reply.body.put("result", Store.row("path", url));
            return reply;
        });
        // fields: fid, p_type, atc_title, atc_content, optional jobid and atc_tags, flashattarr[]
        // (uploaded paths) → {tid}
        ApiServer.Handler publish = req -> {
            Map<String, Object> user = req.requireUser();
            String title = req.param("atc_title", "").trim();
            String content = req.param("atc_content", "").trim();
            if (title.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "标题不能为空");
            }
            if (content.isEmpty()) {
                throw Reply.fail(Reply.BAD_REQUEST, "内容不能为空");
            }
            List<Map<String, Object>> attachments = new ArrayList<>();
            List<String> images = new ArrayList<>();
            List<String> files = new ArrayList<>();
            for (String path : req.params("flashattarr[]")) {
                Map<String, Object> a = req.state().find("attachments", "attachurl",
                        path.startsWith(req.server().baseUrl()) ? path.substring(req.server().baseUrl().length()) : path);
                if (a == null || !Store.same(a.get("uid"), user.get("id"))) {
                    throw Reply.fail(Reply.NOT_FOUND, "附件不存在");
                }
                attachments.add(a);
                ("1".equals(a.get("image")) ? images : files).add(req.server().baseUrl() + a.get("attachurl"));
            }
            Map<String, Object> post = insertPost(req.state(), user, req.require("fid"), req.param("p_type", "-1"),
                    title, content, req.param("atc_tags", "").trim(), images, files);
            for (Map<String, Object> a : attachments) {
                a.put("tid", post.get("tid"));
                if ("".equals(post.get("aid")) && !"1".equals(a.get("image"))) {
                    post.put("aid", a.get("aid"));
                }
            }
            String jobid = req.param("jobid", "");
            post.put("jobid", jobid);
            for (Map<String, Object> task : req.state().where("usertasks", "jobid", jobid)) {
                if (Store.same(task.get("uid"), user.get("id")) && "start".equals(task.get("state"))) {
                    task.put("state", "gain");
                }
            }
            return Reply.ok(Store.row("tid", post.get("tid")), "发布成功");
        };
        api.on("m/post.php?from=app&oauth=post_new", publish);
        api.on("post.php?from=app&oauth=post_thread", publish);
    }

    /** Adds a post of the user to a known section; counts it in the user's postnum. */
    static Map<String, Object> insertPost(Store s, Map<String, Object> user, String fid, String pType, String subject,
                                          String content, String tag, List<String> images, List<String> files) {
        Map<String, Object> section = s.find("sections", "fid", fid);
        if (section == null) {
            throw Reply.fail(Reply.NOT_FOUND, "版块不存在");
        }
        long tid = s.nextId("posts");
        String now = Store.now();
        Map<String, Object> post = s.insert("posts", Store.row("id", tid, "tid", String.valueOf(tid), "fid", fid,
                "forumStr", section.get("name"), "p_type", pType, "subject", subject, "content", content,
                "authorid", String.valueOf(user.get("id")), "author", user.get("username"), "faceUrl", user.get("icon"),
                "postdate", now, "lastpost", now, "hits", "0", "replies", "0", "dig", "0", "tag", tag,
                "imageUrls", images, "zipUrls", files, "aid", "", "jobid", ""));
        s.add(user, "postnum", 1);
        return post;
    }

    private static boolean isImage(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".webp");
    }
}
