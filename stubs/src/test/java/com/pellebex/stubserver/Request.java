package com.pellebex.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): one parsed request. Fields come from the query string, then
 * from the body (form-urlencoded or multipart; any other body is kept raw). The session is the
 * {@code sessionid} field.
 */
public final class Request {
    private final ApiServer server;
    private final String method;
    private final String path;
    private final List<String[]> query = new ArrayList<>();
    private final List<String[]> form = new ArrayList<>();
    private final List<Part> files = new ArrayList<>();
    private byte[] body = new byte[0];

    /** A file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Request(ApiServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod();
        // "//upload/1.txt" (a base URL's slash plus a path's) parses as authority "upload"
        URI uri = ex.getRequestURI();
        String raw = uri.getRawAuthority() == null ? uri.getRawPath() : uri.getRawAuthority() + uri.getRawPath();
        this.path = ApiServer.normalize(raw);
        decode(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        body = readAll(ex.getRequestBody());
        Charset cs = charset(type);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.ISO_8859_1), cs, form);
        } else if (type.startsWith("multipart/")) {
            multipart(type, cs);
        }
    }

    public ApiServer server() {
        return server;
    }

    public Store state() {
        return server.state();
    }

    public String method() {
        return method;
    }

    /** The path without leading or trailing slashes, e.g. "m/api.php" or "api/member/info". */
    public String path() {
        return path;
    }

    /** A field from the query, else from the body; null when absent. */
    public String param(String name) {
        for (List<String[]> l : Arrays.asList(query, form)) {
            for (String[] kv : l) {
                if (kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required non-empty field; answers BAD_REQUEST when missing. */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail(Reply.BAD_REQUEST, "缺少参数 " + name);
        }
        return v;
    }

    /** Every value of a repeated field (e.g. "flashattarr[]"), query first. */
    public List<String> params(String name) {
        List<String> out = new ArrayList<>();
        for (List<String[]> l : Arrays.asList(query, form)) {
            for (String[] kv : l) {
                if (kv[0].equals(name)) {
                    out.add(kv[1]);
                }
            }
        }
        return out;
    }

    public Part file(String name) {
        for (Part p : files) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    public List<Part> files() {
        return files;
    }

    /** The raw body (for bodies that are neither a form nor multipart). */
    public byte[] body() {
        return body;
    }

    public String sessionId() {
        return param("sessionid");
    }

    /** The session's user row, or null for a guest or an unknown session. */
    public Map<String, Object> user() {
        return state().sessionUser(sessionId());
    }

    /** The session's user row; answers NOT_LOGGED_IN for a guest. */
    public Map<String, Object> requireUser() {
        Map<String, Object> u = user();
        if (u == null) {
            throw Reply.fail(Reply.NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    /** The user the "uid" field names, else the session's user; answers NOT_FOUND for an unknown uid. */
    public Map<String, Object> namedUser() {
        String uid = param("uid", "");
        Map<String, Object> u = uid.isEmpty() ? requireUser() : state().user(uid);
        if (u == null) {
            throw Reply.fail(Reply.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    /** The session user's id, or null. */
    public Object uid() {
        Map<String, Object> u = user();
        return u == null ? null : u.get("id");
    }

    // ---- parsing ----

    private static void decode(String raw, Charset cs, List<String[]> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.add(new String[]{URLDecoder.decode(k, cs.name()), URLDecoder.decode(v, cs.name())});
        }
    }

    private void multipart(String type, Charset cs) {
        String boundary = attr(type, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String disposition = null;
            String partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    disposition = line;
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String name = disposition == null ? null : attr(disposition, "name");
            String filename = disposition == null ? null : attr(disposition, "filename");
            if (name != null) {
                if (filename != null) {
                    files.add(new Part(name, filename, partType, content));
                } else {
                    form.add(new String[]{name, new String(content, cs)});
                }
            }
            pos = next;
        }
    }

    /** The value of a ";"-separated attribute such as boundary=... or name="...". */
    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static Charset charset(String type) {
        String cs = attr(type, "charset");
        try {
            return cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= data.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
