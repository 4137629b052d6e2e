package com.pellebex.stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in API server (test scope): the server's whole state, in memory.
 * <p>
 * Named tables of rows (each row a {@code Map<String, Object>} with an auto {@code id}), the
 * operator's objects from the data file (e.g. "settings"), and uploaded files. Everything is held in
 * one root map of plain JDK types, so a copy of this class loaded by another class loader (Robolectric's
 * sandbox) can work on the same state. Every method locks the root; the server runs each request
 * under the same lock. Values are stored as the app's DTOs read them (mostly strings); keys that start
 * with "_" are private to the server and never sent (see {@link Json}).
 * <p>
 * Shared tables: "users" (rows shaped like the app's UserInfo, uid = id, password in "_password"; the
 * data file's operator account has none, so nobody signs in as it),
 * "sessions" (sessionid, uid), "follows" (uid follows fuid), "messages" (touid, isread); data-file
 * tables: "levels" (level, name, credit), "adwhite"/"adblock" (url), "update" (appType, version, ...).
 */
public final class Store {
    final Map<String, Object> root;

    Store(Map<String, Object> root) {
        this.root = root;
    }

    /** The lock that guards the state (the server holds it while it answers a request). */
    public Object lock() {
        return root;
    }

    // ---- tables ----

    /** The live rows of a table, created empty when absent. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        synchronized (root) {
            return (List<Map<String, Object>>) part("tables").computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    /** Adds a row, giving it the table's next id unless it has one; returns the row. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        synchronized (root) {
            if (row.get("id") == null) {
                row.put("id", nextId(table));
            } else {
                Map<String, Object> ids = part("ids");
                long id = Long.parseLong(String.valueOf(row.get("id")));
                ids.put(table, Math.max(id, (Long) ids.getOrDefault(table, 0L)));
            }
            table(table).add(row);
            return row;
        }
    }

    public long nextId(String table) {
        synchronized (root) {
            Map<String, Object> ids = part("ids");
            long id = (Long) ids.getOrDefault(table, 0L) + 1;
            ids.put(table, id);
            return id;
        }
    }

    public Map<String, Object> get(String table, Object id) {
        return find(table, "id", id);
    }

    /** The first row whose key equals value (compared as text), or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        synchronized (root) {
            for (Map<String, Object> row : table(table)) {
                if (same(row.get(key), value)) {
                    return row;
                }
            }
            return null;
        }
    }

    /** The rows whose key equals value (compared as text), in insertion order; a new list. */
    public List<Map<String, Object>> where(String table, String key, Object value) {
        synchronized (root) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : table(table)) {
                if (same(row.get(key), value)) {
                    out.add(row);
                }
            }
            return out;
        }
    }

    public boolean delete(String table, Object id) {
        synchronized (root) {
            return table(table).removeIf(row -> same(row.get("id"), id));
        }
    }

    /** An object of the data file (e.g. "settings"), live, created empty when absent. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> object(String name) {
        synchronized (root) {
            return (Map<String, Object>) part("objects").computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    /** Adds delta to a numeric field of a row (kept as text, as the DTOs read it); returns the new value. */
    public long add(Map<String, Object> row, String key, long delta) {
        synchronized (root) {
            long v = toLong(row.get(key)) + delta;
            row.put(key, String.valueOf(v));
            return v;
        }
    }

    // ---- users and sessions ----

    public Map<String, Object> user(Object uid) {
        return uid == null ? null : get("users", uid);
    }

    public Map<String, Object> userByName(String username) {
        return find("users", "username", username);
    }

    /** A new account with every UserInfo field at its starting value (no credits, not VIP). */
    public Map<String, Object> createUser(String username, String password) {
        synchronized (root) {
            long uid = nextId("users");
            Map<String, Object> u = row("id", uid, "uid", String.valueOf(uid), "username", username,
                    "_password", password, "icon", "", "honor", "", "bday", "", "mobilePhone", "",
                    "background", "", "isvip", "0", "overtimes", "0", "totalcredit", "0",
                    "totalcredit2", "0", "rvrc", "0", "money", "0", "darenbi", "0", "gongxianzhi", "0",
                    "jifen", "0", "dig", "0", "postnum", "0", "signCount", "0", "_lastlevel", "1");
            return insert("users", u);
        }
    }

    public boolean checkPassword(Map<String, Object> user, String password) {
        return user != null && password != null && password.equals(user.get("_password"));
    }

    /** Opens a session for the user; returns its session id. */
    public String newSession(Object uid) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        insert("sessions", row("sessionid", sid, "uid", String.valueOf(uid)));
        return sid;
    }

    /** The user of a session id, or null. */
    public Map<String, Object> sessionUser(String sessionid) {
        synchronized (root) {
            if (sessionid == null || sessionid.isEmpty()) {
                return null;
            }
            Map<String, Object> s = find("sessions", "sessionid", sessionid);
            return s == null ? null : user(s.get("uid"));
        }
    }

    /**
     * A user as the app's UserInfo reads it: the stored fields plus those computed from the state
     * (level from credits and the level table, fans/follow counts, whether the viewer follows them).
     */
    public Map<String, Object> userInfo(Map<String, Object> user, Object viewerUid) {
        synchronized (root) {
            Map<String, Object> u = copy(user);
            Object uid = user.get("id");
            u.put("userId", u.get("uid"));
            u.put("face", u.get("icon"));
            u.put("signature", u.get("honor"));
            Map<String, Object> level = level(user);
            Map<String, Object> next = nextLevel(level);
            u.put("level", String.valueOf(level.get("level")));
            u.put("mylevel2", level.get("name"));
            u.put("nextlevel", next == null ? level.get("name") : next.get("name"));
            u.put("nextneedcredit", next == null ? "0"
                    : String.valueOf(Math.max(0, toLong(next.get("credit")) - toLong(user.get("totalcredit")))));
            u.put("fans", String.valueOf(where("follows", "fuid", uid).size()));
            u.put("follow", String.valueOf(where("follows", "uid", uid).size()));
            u.put("attention", follow(viewerUid, uid) != null ? "1" : "0");
            return u;
        }
    }

    /** The "follows" row saying uid follows fuid, or null (also when uid is null: nobody). */
    public Map<String, Object> follow(Object uid, Object fuid) {
        synchronized (root) {
            for (Map<String, Object> f : where("follows", "uid", uid)) {
                if (same(f.get("fuid"), fuid)) {
                    return f;
                }
            }
            return null;
        }
    }

    /** The row of the level table that the user's total credit reaches. */
    public Map<String, Object> level(Map<String, Object> user) {
        synchronized (root) {
            long credit = toLong(user.get("totalcredit"));
            Map<String, Object> best = row("level", 1L, "name", "", "credit", 0L);
            for (Map<String, Object> l : table("levels")) {
                if (toLong(l.get("credit")) <= credit && toLong(l.get("level")) >= toLong(best.get("level"))) {
                    best = l;
                }
            }
            return best;
        }
    }

    private Map<String, Object> nextLevel(Map<String, Object> level) {
        return find("levels", "level", toLong(level.get("level")) + 1);
    }

    // ---- files ----

    @SuppressWarnings("unchecked")
    Map<String, Object> file(String name) {
        synchronized (root) {
            return (Map<String, Object>) part("files").get(name);
        }
    }

    void putFile(String name, Map<String, Object> file) {
        synchronized (root) {
            part("files").put(name, file);
        }
    }

    // ---- loading ----

    /** Empties the state and loads the data file's content: arrays of objects become tables, objects stay objects. */
    @SuppressWarnings("unchecked")
    void load(Map<String, Object> data) {
        synchronized (root) {
            for (String k : new String[]{"tables", "objects", "ids", "files"}) {
                root.put(k, new LinkedHashMap<String, Object>());
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() instanceof List) {
                    table(e.getKey());
                    for (Object row : (List<Object>) e.getValue()) {
                        insert(e.getKey(), (Map<String, Object>) row);
                    }
                } else if (e.getValue() instanceof Map) {
                    part("objects").put(e.getKey(), e.getValue());
                }
            }
            // a seeded attachment's file is the text of its readable file
            for (Map<String, Object> r : table("readatt")) {
                String url = field(get("attachments", r.get("aid")), "attachurl");
                if (url.startsWith("upload/")) {
                    putFile(url.substring("upload/".length()), row("name", r.get("name"), "type", "text/plain; charset=utf-8",
                            "bytes", field(r, "content").getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> part(String name) {
        return (Map<String, Object>) root.computeIfAbsent(name, k -> new LinkedHashMap<String, Object>());
    }

    // ---- helpers ----

    /** A new row from key, value pairs. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put(String.valueOf(kv[k]), kv[k + 1]);
        }
        return m;
    }

    public static Map<String, Object> copy(Map<String, Object> row) {
        return new LinkedHashMap<>(row);
    }

    /** Equal as text (ids arrive as strings and are stored as numbers). */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Whether the user (null: a guest) is VIP. */
    public static boolean isVip(Map<String, Object> user) {
        return user != null && "1".equals(String.valueOf(user.get("isvip")));
    }

    /** The time now in seconds, as text (as the DTOs read it). */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A new list of the rows, last added first. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** The page's rows as an object keyed by position, as the app's map-shaped lists read it. */
    public static Map<String, Object> keyed(Map<String, Object> page) {
        Map<String, Object> byIndex = new LinkedHashMap<>();
        int i = 0;
        for (Object row : (List<?>) page.get("data")) {
            byIndex.put(String.valueOf(i++), row);
        }
        page.put("data", byIndex);
        return page;
    }

    /** A field of a row as text; "" when the row or the field is absent. */
    public static String field(Map<String, Object> row, String key) {
        return row == null || row.get(key) == null ? "" : String.valueOf(row.get(key));
    }

    /** A value the app URL-encoded in that charset; the value as it is when it does not decode. */
    public static String decode(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static long toLong(Object v) {
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
