package com.pellebex.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in API server (test scope): the answer envelope the app's JsonResult, PageResult and
 * Volley Msg read: {@code {"status", "errorCode", "message", "data"}} with status == errorCode, plus
 * {@code "page": {"total", "pagesize", "page"}} (strings) for a paged answer. A handler returns its
 * data (wrapped as a success) or a Reply, and throws {@link #fail} for an API error.
 */
public final class Reply {
    public static final int OK = 20000;
    /** A required field is missing or wrong. */
    public static final int BAD_REQUEST = 40000;
    /** No session, or an unknown one. */
    public static final int NOT_LOGGED_IN = 40100;
    /** Login refused: unknown account or wrong password. */
    public static final int WRONG_PASSWORD = 40101;
    /** The user may not do this (not the owner). */
    public static final int FORBIDDEN = 40300;
    /** No such user or item. */
    public static final int NOT_FOUND = 40400;
    /** No endpoint answers this path and action/job/oauth. */
    public static final int NO_ENDPOINT = 40404;
    /** Already exists (account name taken, already done). */
    public static final int CONFLICT = 40900;
    /** Needs VIP, or over a limit. */
    public static final int NEED_VIP = 50000;
    /** The server itself failed (a bug in an endpoint; the stack trace is printed). */
    public static final int SERVER_ERROR = 50010;

    final Map<String, Object> body;

    private Reply(int code, String message, Object data) {
        body = new LinkedHashMap<>();
        body.put("status", code);
        body.put("errorCode", code);
        body.put("message", message);
        body.put("data", data);
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "操作成功", data);
    }

    public static Reply ok(Object data, String message) {
        return new Reply(OK, message, data);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, null);
    }

    /** Thrown by a handler: the request gets an error envelope with this code and message. */
    public static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    public static final class Failure extends RuntimeException {
        public final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One page of rows, as a nested PageResult: {@code {"data": [...], "page": {...}}}. Return it as
     * the data of a {@code JsonResult<PageResult<List<X>, PageDto>>}. The page number is the request's
     * "page" (from 1), the page size its "pagesize", else pageSize.
     */
    public static Map<String, Object> page(List<?> rows, Request req, int pageSize) {
        int size = Math.max(1, req.intParam("pagesize", pageSize));
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("total", String.valueOf(rows.size()));
        p.put("pagesize", String.valueOf(size));
        p.put("page", String.valueOf(page));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", new ArrayList<>(rows.subList(from, to)));
        out.put("page", p);
        return out;
    }

    public static Map<String, Object> page(List<?> rows, Request req) {
        return page(rows, req, 10);
    }

    /**
     * A page as a top-level answer, "page" beside "data": for an ApiService method that returns
     * {@code Observable<PageResult<...>>} directly, and for the Volley side.
     */
    public static Reply paged(Map<String, Object> page) {
        Reply r = ok(page.get("data"));
        r.body.put("page", page.get("page"));
        return r;
    }
}
