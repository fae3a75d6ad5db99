package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP request to the stub server: query keys and JSON body keys read without regard to case
 * (the app mixes "Id"/"id", "Type"/"type"), the caller's user from "Authorization: Bearer <token>",
 * multipart file parts, and the reply (an API envelope or a raw body).
 */
public class Call {

    /** A business error: answered as HTTP 200 with this code and msg. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer: a page, a file, or an HTTP error status. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Raw notFound() {
            return new Raw(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    public static final int CODE_BAD_REQUEST = 1;

    final State state;
    final String method;
    /** The path without its leading slash, percent-decoded. */
    final String path;
    /** The part of the path after a route's prefix, for routes like "api/News/GetNewsDetail/*". */
    String tail = "";
    private final Map<String, String> query = new HashMap<>();
    private final String authorization;
    private final String contentType;
    private final byte[] body;
    private JsonObject json;

    Call(State state, HttpExchange exchange) throws IOException {
        this.state = state;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = exchange.getRequestURI().getRawPath();
        this.path = decode(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key).toLowerCase(Locale.ROOT), decode(value));
            }
        }
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.body = readAll(exchange.getRequestBody());
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The token of "Bearer <token>" (or a bare token); null when missing or empty. */
    String token() {
        if (authorization == null) {
            return null;
        }
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) {
            t = t.substring(6).trim();
        }
        return t.isEmpty() ? null : t;
    }

    /** The caller's user, or null for an anonymous or unknown token. */
    JsonObject userOrNull() {
        return state.userByToken(token());
    }

    /** The caller's user; code -2 when the token is missing or unknown. */
    JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new Fail(-2, "Please log in again");
        }
        return user;
    }

    int userId() {
        return user().get("id").getAsInt();
    }

    /** A query value, or "" when absent. */
    String query(String key) {
        String value = query.get(key.toLowerCase(Locale.ROOT));
        return value == null ? "" : value;
    }

    int queryInt(String key, int fallback) {
        String value = query(key).trim();
        if (value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(CODE_BAD_REQUEST, "Bad value for " + key);
        }
    }

    int index() {
        return Math.max(1, queryInt("Index", 1));
    }

    int size() {
        return Math.max(1, queryInt("Size", 20));
    }

    int tailInt() {
        try {
            return Integer.parseInt(tail.trim());
        } catch (NumberFormatException e) {
            throw new Fail(CODE_BAD_REQUEST, "Bad id: " + tail);
        }
    }

    private JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                            json.add(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
                        }
                    }
                } catch (RuntimeException e) {
                    throw new Fail(CODE_BAD_REQUEST, "The request body is not JSON");
                }
            }
        }
        return json;
    }

    private JsonElement bodyValue(String... keys) {
        for (String key : keys) {
            JsonElement value = json().get(key.toLowerCase(Locale.ROOT));
            if (value != null && !value.isJsonNull()) {
                return value;
            }
        }
        return null;
    }

    /** A body string under the first of the keys present, or "". */
    String bodyString(String... keys) {
        JsonElement value = bodyValue(keys);
        return value == null ? "" : value.getAsString();
    }

    /** A body number under the first of the keys present, or the fallback. */
    double bodyNumber(double fallback, String... keys) {
        JsonElement value = bodyValue(keys);
        if (value == null) {
            return fallback;
        }
        try {
            return value.getAsDouble();
        } catch (RuntimeException e) {
            throw new Fail(CODE_BAD_REQUEST, "Bad value for " + keys[0]);
        }
    }

    int bodyInt(int fallback, String... keys) {
        return (int) bodyNumber(fallback, keys);
    }

    /** The first file part of a multipart body; with a name, the part of that name. */
    Part filePart(String name) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw new Fail(CODE_BAD_REQUEST, "A file is expected");
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(CODE_BAD_REQUEST, "A file is expected");
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String partName = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null && (name == null || name.equalsIgnoreCase(partName))) {
                byte[] data = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                return new Part(partName, fileName, data);
            }
            pos = next;
        }
        throw new Fail(CODE_BAD_REQUEST, name == null ? "A file is expected" : "The part " + name + " is missing");
    }

    private static String headerParam(String headers, String key) {
        for (String piece : headers.split("[;\r\n]")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Throws a bad-request failure with the message when the condition does not hold. */
    static void require(boolean condition, String msg) {
        if (!condition) {
            throw new Fail(CODE_BAD_REQUEST, msg);
        }
    }
}
