package com.pellebex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in API server (test scope): a small working replacement for the app's backend, which can't
 * be had. JDK {@code com.sun.net.httpserver} only, on 127.0.0.1; state in memory ({@link Store});
 * operator content from a JSON data file (default: {@code data.json} on the test class path, i.e.
 * {@code stubs/src/test/resources/data.json}); every answer computed from the state and the request.
 * <p>
 * Routing: a route is registered as the app writes the endpoint, e.g.
 * {@code "m/api.php?action=vip&job=info&sign=..."} or {@code "/api/member/info/"}. The path (slashes
 * at either end dropped) must match; each query field of the route except sign/from/time must equal
 * the request's field of that name (query first, else body). Of the matching routes the one with the
 * most fields wins. Anything else answers {@link Reply#NO_ENDPOINT}.
 * <p>
 * Each app module adds its endpoints in its own class ({@code XxxEndpoints implements Module}, whose
 * register calls {@link #on}) and one line in {@link #registerModules()}.
 * <p>
 * Run alone: {@code main [port [data file]]}. In-process: {@link #start(int, String)} / {@link #stop()};
 * tests use {@link #shared()} and {@link #reset()}.
 */
public final class ApiServer {
    /** A route's handler: returns the data (sent as a success) or a {@link Reply}; throws {@link Reply#fail}. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** One app module's endpoints. Keep no state in its fields: all state lives in the {@link Store}. */
    public interface Module {
        void register(ApiServer api);
    }

    /** The app's base URL setting, which the shared instance points at itself. */
    public static final String BASE_URL_PROPERTY = "qmgirl.baseUrl";
    /** Port of the JVM's shared instance (set once). */
    static final String PORT_PROPERTY = "qmgirl.stubserver.port";
    /** System properties entry holding the shared instance's state root (JDK types), for other class loaders. */
    static final String STATE_KEY = "qmgirl.stubserver.state";
    private static final String DATA_RESOURCE = "/data.json";

    private static ApiServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String key;
        final String path;
        final Map<String, String> fields;
        final Handler handler;

        Route(String key, String path, Map<String, String> fields, Handler handler) {
            this.key = key;
            this.path = path;
            this.fields = fields;
            this.handler = handler;
        }
    }

    private ApiServer(HttpServer http, ExecutorService executor, int port, Store store) {
        this.http = http;
        this.executor = executor;
        this.port = port;
        this.store = store;
    }

    private void registerModules() {
        // modules: begin
        new AuthEndpoints().register(this);
        new CommonEndpoints().register(this);
        new QmlikecommonEndpoints().register(this);
        new AccountEndpoints().register(this);
        new InvitationEndpoints().register(this);
        new ReaderEndpoints().register(this);
        new CommunityEndpoints().register(this);
        new LabelEndpoints().register(this);
        new BookstoreEndpoints().register(this);
        new BookstackEndpoints().register(this);
        new CloudbookcaseEndpoints().register(this);
        new ShoppingEndpoints().register(this);
        new QmliketaskEndpoints().register(this);
        new SectionEndpoints().register(this);
        new TopicEndpoints().register(this);
        new VipEndpoints().register(this);
        new MessageEndpoints().register(this);
        new QmgirlEndpoints().register(this);
        // modules: end
    }

    // ---- life cycle ----

    /**
     * Starts a server on 127.0.0.1 (port 0: a free one) with the data file at that path (null: the
     * data.json on the class path).
     */
    public static ApiServer start(int port, String dataFile) throws IOException {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("source", dataFile);
        Store store = new Store(root);
        store.load(readData(dataFile));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, executor, http.getAddress().getPort(), store);
        server.registerModules();
        http.createContext("/", server::exchange);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    /**
     * The test JVM's one instance: started on a free port on first use, with {@value #BASE_URL_PROPERTY}
     * set to it. Robolectric loads classes again in its sandbox class loader; a copy of this class there
     * finds the running server through system properties and works on the same state (see {@link Store}).
     */
    public static ApiServer shared() {
        synchronized (System.getProperties()) {
            if (shared == null) {
                Object root = System.getProperties().get(STATE_KEY);
                if (root instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Store store = new Store((Map<String, Object>) root);
                    shared = new ApiServer(null, null, Integer.parseInt(System.getProperty(PORT_PROPERTY)), store);
                } else {
                    try {
                        shared = start(0, null);
                    } catch (IOException e) {
                        throw new IllegalStateException("stand-in API server did not start", e);
                    }
                    System.getProperties().put(STATE_KEY, shared.store.root);
                    System.setProperty(PORT_PROPERTY, String.valueOf(shared.port));
                }
                System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
            }
            return shared;
        }
    }

    /** Back to the state right after start: no users, sessions or uploads; the data file loaded again. */
    public void reset() {
        synchronized (store.lock()) {
            try {
                store.load(readData((String) store.root.get("source")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Store state() {
        return store;
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:port/", the URL the app must use (also sent as the getBaseUrl answer). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("stand-in API server: " + server.baseUrl());
    }

    // ---- routing ----

    /** Registers a handler for an endpoint written as the app writes it (see the class comment). */
    public void on(String endpoint, Handler handler) {
        int q = endpoint.indexOf('?');
        String path = normalize(q < 0 ? endpoint : endpoint.substring(0, q));
        Map<String, String> fields = new LinkedHashMap<>();
        if (q >= 0) {
            for (String pair : endpoint.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                if (!k.isEmpty() && !k.equals("sign") && !k.equals("from") && !k.equals("time")) {
                    fields.put(k, eq < 0 ? "" : pair.substring(eq + 1));
                }
            }
        }
        String key = path + fields;
        for (Route r : routes) {
            if (r.key.equals(key)) {
                throw new IllegalStateException("endpoint registered twice: " + endpoint);
            }
        }
        routes.add(new Route(key, path, fields, handler));
    }

    private Route match(Request req) {
        Route best = null;
        for (Route r : routes) {
            if (!r.path.equals(req.path())) {
                continue;
            }
            boolean all = true;
            for (Map.Entry<String, String> f : r.fields.entrySet()) {
                all &= f.getValue().equals(req.param(f.getKey()));
            }
            if (all && (best == null || r.fields.size() > best.fields.size())) {
                best = r;
            }
        }
        return best;
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(this, ex);
            if (req.path().startsWith("upload/")) {
                serveUpload(ex, req.path().substring("upload/".length()));
                return;
            }
            Reply reply;
            Route route = match(req);
            if (route == null) {
                reply = Reply.error(Reply.NO_ENDPOINT, "no such endpoint: " + ex.getRequestURI());
            } else {
                try {
                    Object out;
                    synchronized (store.lock()) {
                        out = route.handler.handle(req);
                    }
                    reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
                } catch (Reply.Failure f) {
                    reply = Reply.error(f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.error(Reply.SERVER_ERROR, "server error: " + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- uploads ----

    /** A URL of this site as the data file names it ("upload/..."), made absolute; any other as it is. */
    public String absolute(String url) {
        return url.startsWith("upload/") ? baseUrl() + url : url;
    }

    /** Keeps an uploaded file; returns the absolute URL that serves it back. */
    public String saveUpload(Request.Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String key = store.nextId("_uploads") + ext;
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("name", name);
        file.put("type", part.contentType);
        file.put("bytes", part.bytes);
        store.putFile(key, file);
        return baseUrl() + "upload/" + key;
    }

    private void serveUpload(HttpExchange ex, String key) throws IOException {
        Map<String, Object> file = store.file(key);
        if (file == null) {
            // the operator's pictures (the data file's goods) lie beside it on the class path
            try (InputStream in = ApiServer.class.getResourceAsStream("/upload/" + key)) {
                if (in == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, URLConnection.guessContentTypeFromName(key), in.readAllBytes());
                }
            }
            return;
        }
        String type = (String) file.get("type");
        if (type == null || type.isEmpty()) {
            type = URLConnection.guessContentTypeFromName(key);
        }
        send(ex, 200, type == null ? "application/octet-stream" : type, (byte[]) file.get("bytes"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readData(String dataFile) throws IOException {
        byte[] bytes;
        if (dataFile != null) {
            bytes = Files.readAllBytes(new File(dataFile).toPath());
        } else {
            try (InputStream in = ApiServer.class.getResourceAsStream(DATA_RESOURCE)) {
                if (in == null) {
                    throw new IOException(DATA_RESOURCE + " is not on the class path");
                }
                bytes = Request.readAll(in);
            }
        }
        return (Map<String, Object>) Json.parse(new String(bytes, StandardCharsets.UTF_8));
    }
}
