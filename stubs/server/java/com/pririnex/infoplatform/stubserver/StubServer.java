package com.pririnex.infoplatform.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend: the HTTP API (JDK HttpServer + Gson) and the chat websocket
 * (Java-WebSocket), answering from state in memory that starts from stubserver/seed.json.
 * It listens where the system property "infoplatform.api" points (default http://localhost:8089/);
 * the websocket listens on the next port, path /ws.
 */
public class StubServer {

    /** One endpoint: returns the envelope's data (or a {@link Call.Raw}), throws {@link Call.Fail}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** The route table: exact paths, and prefixes ending in "/*" whose rest is {@link Call#tail}. */
    public static class Routes {
        private final Map<String, Handler> exact = new HashMap<>();
        private final Map<String, Handler> prefixes = new HashMap<>();

        public void add(String method, String path, Handler handler) {
            String key = method + " " + path.toLowerCase(Locale.ROOT);
            if (key.endsWith("/*")) {
                prefixes.put(key.substring(0, key.length() - 1), handler);
            } else {
                exact.put(key, handler);
            }
        }

        Handler find(Call call) {
            String key = call.method + " " + call.path.toLowerCase(Locale.ROOT);
            Handler handler = exact.get(key);
            if (handler != null) {
                return handler;
            }
            for (Map.Entry<String, Handler> prefix : prefixes.entrySet()) {
                if (key.startsWith(prefix.getKey()) && key.length() > prefix.getKey().length()) {
                    call.tail = call.path.substring(prefix.getKey().length() - call.method.length() - 1);
                    return prefix.getValue();
                }
            }
            return null;
        }
    }

    public static final String API_PROPERTY = "infoplatform.api";
    public static final String DEFAULT_API = "http://localhost:8089/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer http;
    private static volatile ChatSocket socket;
    private static ExecutorService executor;
    private static State state;
    private static final Routes ROUTES = new Routes();

    static {
        UserHandlers.register(ROUTES);
        NewsHandlers.register(ROUTES);
        ArticleHandlers.register(ROUTES);
        ProjectHandlers.register(ROUTES);
        EstimationHandlers.register(ROUTES);
        PointsHandlers.register(ROUTES);
        MessageHandlers.register(ROUTES);
        ContentHandlers.register(ROUTES);
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stub server: " + baseUrl() + " and " + socketUrl() + " (Ctrl+C stops it)");
    }

    /** The base URL from the setting, always ending with "/". */
    public static String baseUrl() {
        String url = System.getProperty(API_PROPERTY, DEFAULT_API);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The websocket address: same host, HTTP port + 1, path /ws. */
    public static String socketUrl() {
        URI uri = URI.create(baseUrl());
        return "ws://" + uri.getHost() + ":" + (port(uri) + 1) + "/ws";
    }

    private static int port(URI uri) {
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    /** Starts the server with the seed state; does nothing when it is already running. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        if (state == null || !state.baseUrl.equals(baseUrl())) {
            state = new State(baseUrl());
        }
        URI uri = URI.create(baseUrl());
        try {
            http = HttpServer.create(new InetSocketAddress(port(uri)), 50);
        } catch (IOException e) {
            throw new IllegalStateException("The stub server cannot listen on port " + port(uri), e);
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", StubServer::serve);
        http.start();
        socket = new ChatSocket(port(uri) + 1);
        try {
            socket.startAndWait();
        } catch (IllegalStateException e) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            socket = null;
            throw e;
        }
    }

    /** Stops the server; the state stays until {@link #reset()} or the next start with another address. */
    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
        socket.shutdown();
        http = null;
        socket = null;
    }

    /** Puts the state back to the seed data (tokens, SMS codes and uploads are dropped too). */
    public static synchronized void reset() {
        State fresh = new State(baseUrl());
        if (state != null) {
            synchronized (state) {
                state = fresh;
            }
        } else {
            state = fresh;
        }
    }

    /** Whether a specialist's socket is connected. */
    static boolean specialistOnline(int specialistId) {
        ChatSocket current = socket;
        return current != null && current.isOnline(specialistId);
    }

    static synchronized State state() {
        if (state == null) {
            state = new State(baseUrl());
        }
        return state;
    }

    /** The last SMS code sent to a phone (any type), or null. */
    public static String smsCode(String phone) {
        State s = state();
        synchronized (s) {
            return s.lastSmsCode.get(phone);
        }
    }

    /** The points balance of the user with this phone, or -1 when there is none. */
    public static int points(String phone) {
        State s = state();
        synchronized (s) {
            JsonObject user = s.userByPhone(phone);
            return user == null ? -1 : user.get("jiFen").getAsInt();
        }
    }

    /** A new login token for the user with this phone (created as at a first SMS login). */
    public static String login(String phone) {
        State s = state();
        synchronized (s) {
            JsonObject user = s.userByPhone(phone);
            return s.issueToken(user == null ? s.newUser(phone) : user);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Object result;
        int code = 0;
        String msg = "";
        State s = state();
        try {
            Call call = new Call(s, exchange);
            Handler handler = ROUTES.find(call);
            if (handler == null) {
                handler = ContentHandlers::fileOrProbe;
            }
            synchronized (s) {
                result = handler.handle(call);
            }
        } catch (Call.Fail fail) {
            code = fail.code;
            msg = fail.getMessage();
            result = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            msg = "Server error: " + e;
            result = null;
        }
        if (result instanceof Call.Raw) {
            Call.Raw raw = (Call.Raw) result;
            write(exchange, raw.status, raw.contentType, raw.body);
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        write(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
