package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the endpoints of the app's bookstack module.
 * <p>
 * A book of the stack is a post of the shared "posts" table. A book list (type new: newest first,
 * good: most liked first, recommend: most replied first) is handed out BATCH books at a time; each
 * request gives the viewer the next batch of that list, from the start again after the last
 * ("bookstack_batches" rows: viewer (uid, or "guest"), type, next).
 */
public final class BookstackEndpoints implements ApiServer.Module {
    static final int BATCH = 6;

    @Override
    public void register(ApiServer api) {
        // BookStackDto list: fields type and from (the page asking)
        api.on("m/api.php?action=shuku&job=list", req -> {
            Store s = req.state();
            String type = req.param("type", "recommend");
            List<Map<String, Object>> posts = new ArrayList<>(s.table("posts"));
            posts.sort("new".equals(type) ? BookstoreEndpoints.newestFirst()
                    : BookstoreEndpoints.byCount("good".equals(type) ? "dig" : "replies"));
            String viewer = req.uid() == null ? "guest" : String.valueOf(req.uid());
            Map<String, Object> batch = null;
            for (Map<String, Object> b : s.where("bookstack_batches", "viewer", viewer)) {
                if (type.equals(b.get("type"))) {
                    batch = b;
                }
            }
            if (batch == null) {
                batch = s.insert("bookstack_batches", Store.row("viewer", viewer, "type", type, "next", "0"));
            }
            int from = (int) Store.toLong(batch.get("next"));
            if (from >= posts.size()) {
                from = 0;
            }
            int to = Math.min(posts.size(), from + BATCH);
            batch.put("next", String.valueOf(to));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : posts.subList(from, to)) {
                List<String> images = BookstoreEndpoints.images(p);
                out.add(Store.row("tid", String.valueOf(p.get("tid")), "subject", p.get("subject"),
                        "content", p.get("content"), "attachurl", images.isEmpty() ? "" : images.get(0),
                        "type_name", p.get("tag")));
            }
            return out;
        });
    }
}
