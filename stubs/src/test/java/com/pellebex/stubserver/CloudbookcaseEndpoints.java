package com.pellebex.stubserver;

import java.net.URI;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in API server (test scope): the endpoints of the app's cloudbookcase module.
 * <p>
 * Lists the session user's entries of qmlikecommon's "bookcase" table (id, uid, aid, cid, name,
 * type, size in bytes, attachurl, pathid, timestamp in seconds); adding and deleting are
 * qmlikecommon's endpoints, the download count is CommonEndpoints' (attach&job=count). An entry is
 * answered with its size in KB, its attachurl relative to the download host, and pathid "0" (the
 * attachment's only file) when none was stored.
 */
public final class CloudbookcaseEndpoints implements ApiServer.Module {
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    @SuppressWarnings("unchecked")
    public void register(ApiServer api) {
        // CloudBookcaseListDto: the entries stored on day nowdate (yyyyMMdd; none: every day), whose
        // name holds "name" when given, newest first, a page at a time
        api.on("m/api.php?action=bookcase", req -> {
            String nowdate = req.param("nowdate", "");
            String name = req.param("name", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : mine(req)) {
                if ((nowdate.isEmpty() || nowdate.equals(day(b))) && BookstoreEndpoints.text(b.get("name")).contains(name)) {
                    rows.add(b);
                }
            }
            rows.sort(Comparator.comparingLong((Map<String, Object> b) -> -Store.toLong(b.get("timestamp")))
                    .thenComparingLong(b -> -Store.toLong(b.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) Reply.page(rows, req, PAGE_SIZE).get("data")) {
                Map<String, Object> b = Store.copy((Map<String, Object>) o);
                b.put("id", String.valueOf(b.get("id")));
                b.put("size", Store.toLong(b.get("size")) / 1024);
                b.put("attachurl", relative(BookstoreEndpoints.text(b.get("attachurl"))));
                if (BookstoreEndpoints.text(b.get("pathid")).isEmpty()) {
                    b.put("pathid", "0");
                }
                out.add(b);
            }
            return Store.row("booklistdb", out);
        });
        // CloudBookDateDto list: the days (yyyyMMdd) of year nowyear on which entries were stored
        api.on("m/api.php?action=bookcase&job=gettime", req -> {
            String year = req.require("nowyear");
            TreeSet<String> days = new TreeSet<>();
            for (Map<String, Object> b : mine(req)) {
                if (day(b).startsWith(year)) {
                    days.add(day(b));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String d : days) {
                out.add(Store.row("date", d));
            }
            return out;
        });
    }

    private static List<Map<String, Object>> mine(Request req) {
        return req.state().where("bookcase", "uid", req.requireUser().get("id"));
    }

    private static String day(Map<String, Object> entry) {
        return Instant.ofEpochSecond(Store.toLong(entry.get("timestamp"))).atZone(ZoneId.systemDefault()).toLocalDate().format(DAY);
    }

    /** An attachment URL as a path relative to the download host: "upload/1.txt". */
    private static String relative(String url) {
        String path = url;
        try {
            URI uri = URI.create(url);
            if (uri.getScheme() != null) {
                path = uri.getRawPath();
            }
        } catch (IllegalArgumentException ignored) {
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }
}
