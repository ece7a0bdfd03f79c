// Stand-in for the garage app's backend (a PHP service not to be had): a small HTTP server on
// loopback that keeps the data in memory and answers the app's endpoints.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

/**
 * The server. It listens on 127.0.0.1 at the port of the app's BaseUrl string (or the system
 * property backend.port) and serves each endpoint at its WholeApi path relative to BaseUrl.
 * Every handled outcome answers HTTP 200 with a JSON reply (or, for a stored file, its bytes); a
 * fault in a handler answers 500, an unknown path or a missing file 404.
 *
 * <p>An endpoint is a static method {@code Object name(Request request, Data data)} in one of the
 * endpoint classes (Account, ...), registered in that class's {@code routes} with one line. The
 * returned object (usually a {@link Reply}) is written as JSON; a byte[] is sent as it is, typed
 * by the path's file name, and null answers 404. Handlers run one at a time while
 * holding the lock of the {@link Data} store.
 */
public final class BackendServer {

    /** A handler for one path. */
    interface Endpoint {
        Object answer(Request request, Data data) throws Exception;
    }

    /**
     * JVM-wide slot holding the one HttpServer. Robolectric loads this class again inside each of
     * its sandboxes, so a static field alone would try to bind the port once per class loader. The
     * JDK's HttpServer class is shared by all loaders, so the server is kept here and each loader's
     * start() points the server at its own instance.
     */
    private static final String HTTP_SLOT = "backend.BackendServer.http";

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String> methods = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Data data;
    private final int port;
    private final String basePath;

    private BackendServer(Data data, int port, String basePath) {
        this.data = data;
        this.port = port;
        this.basePath = basePath;
        Account.routes(this);
        Reports.routes(this);
        Bills.routes(this);
        Bookings.routes(this);
        Analytics.routes(this);
        Payments.routes(this);
        Employees.routes(this);
        Settings.routes(this);
        FollowUps.routes(this);
        Insurance.routes(this);
        Uploads.routes(this);
        Home.routes(this);
        Completed.routes(this);
        Photos.routes(this);
        Chat.routes(this);
        Leads.routes(this);
        Credits.routes(this);
        Referrals.routes(this);
    }

    /**
     * Starts the server once per JVM (later calls return the running instance) with the data
     * seeded from stubs/seed.json.
     */
    public static synchronized BackendServer start() {
        try {
            if (running == null) {
                URI base = URI.create(AppStrings.get("BaseUrl", null));
                String portProperty = System.getProperty("backend.port");
                int port = portProperty != null ? Integer.parseInt(portProperty) : base.getPort();
                Data data = Data.load(new File(AppStrings.root(), "stubs/seed.json"));
                running = new BackendServer(data, port, base.getPath());
            }
            running.serve();
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println("Backend stand-in listening at " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    /** The data store, for tests that change data from code. */
    public Data data() {
        return data;
    }

    /** BaseUrl as served here, e.g. "http://127.0.0.1:8765/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + basePath;
    }

    /** The address of a path on the running server, e.g. url("uploads/logo.jpg"). */
    static String url(String path) {
        return running.baseUrl() + path;
    }

    void post(String path, Endpoint endpoint) {
        methods.put(path, "POST");
        endpoints.put(path, endpoint);
    }

    void get(String path, Endpoint endpoint) {
        methods.put(path, "GET");
        endpoints.put(path, endpoint);
    }

    /** Binds the port the first time in this JVM, then routes the base path to this instance. */
    private void serve() throws IOException {
        Properties slots = System.getProperties();
        synchronized (slots) {
            HttpServer http = (HttpServer) slots.get(HTTP_SLOT);
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                http.start();
                slots.put(HTTP_SLOT, http);
            } else {
                http.removeContext(basePath);
            }
            http.createContext(basePath, this::exchange);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(basePath.length());
            String route = route(path);
            if (route == null || !methods.get(route).equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Request request = new Request(readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"), path);
            Object reply;
            synchronized (data) {
                reply = endpoints.get(route).answer(request, data);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "nothing at " + path);
            } else if (reply instanceof byte[]) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, type != null ? type : "application/octet-stream", (byte[]) reply);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * The registered path of a request path: the path itself, else the longest registered path
     * ending in "/" that it starts with (e.g. "uploads/" serves "uploads/logo.jpg"); or null.
     */
    private String route(String path) {
        if (endpoints.containsKey(path)) {
            return path;
        }
        String route = null;
        for (String registered : endpoints.keySet()) {
            if (registered.endsWith("/") && path.startsWith(registered)
                    && (route == null || registered.length() > route.length())) {
                route = registered;
            }
        }
        return route;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
