/*
 * Replacement API server for the app's tests and start: the HTTP side. It binds 127.0.0.1 only,
 * routes "METHOD path" to handlers, parses query strings, JSON, form and multipart bodies, checks
 * the Authorization token, wraps results in the app's envelope {"result","message","data"} and
 * serves uploaded files back under files/NAME.
 *
 * Run alone:  java -cp <test class path> apiserver.ApiServer 8080
 * It prints its URL, one line per request, and each SMS code it makes (no SMS is sent).
 *
 * Results: "200" success; "201" nothing found (the app treats it as success with no data);
 * "60001" missing or unknown token where a login is needed; "90001" a vote refused; "400" and
 * "404" input errors with a message the app shows as a toast.
 *
 * Starting data is /apiserver/seed.json (tables of records; "{base}" stands for the server's URL
 * and "-2d", "+3h", "+30m" for times relative to the start). It holds one demo user,
 * 13800000000 / racer123, who leads running team 9001 and whose ID number 510104199001011234
 * owns the seeded results; a user who enters that ID number sees them too. New city teams get
 * the status of settings.newCityTeamStatus.
 */
package apiserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server. Tests call {@link #start(int)}, {@link #url()}, {@link #lastSmsCode(String)},
 * {@link #state()} and {@link #stop()}; a person runs {@link #main(String[])}.
 */
public class ApiServer {

    /** Answers one request; returns the payload for result "200", or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A reply with its own result code, e.g. "201" for "nothing found". */
    public static final class Reply {
        final String result;
        final String message;
        final Object data;

        Reply(String result, String message, Object data) {
            this.result = result;
            this.message = message;
            this.data = data;
        }
    }

    /** An error the app shows as a toast (or 60001, which logs the user out). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String result;

        ApiError(String result, String message) {
            super(message);
            this.result = result;
        }
    }

    /** One uploaded multipart part. */
    public static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed request: query and body parameters in one map, plus the caller's user. */
    public static final class Req {
        final Map<String, Object> params = new LinkedHashMap<>();
        /** The body when it is a JSON array, else empty. */
        final List<Object> list = new ArrayList<>();
        final List<Part> parts = new ArrayList<>();
        /** The user of the Authorization token, or null. */
        final Map<String, Object> user;

        Req(Map<String, Object> user) {
            this.user = user;
        }

        /** The parameter as text, "" when missing. */
        String str(String key) {
            return Store.s(params.get(key));
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user; answers 60001 when the token is missing or unknown. */
        Map<String, Object> login() {
            if (user == null) {
                throw new ApiError("60001", "登录已失效，请重新登录");
            }
            return user;
        }

        /** The logged-in user's id, or the given parameter when nobody is logged in. */
        String userId(String key) {
            return user != null ? Store.s(user.get("id")) : str(key);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        AccountApi.register(this, store);
        MatchApi.register(this, store);
        TeamApi.register(this, store);
        ContentApi.register(this, store);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server on port " + port, e);
        }
    }

    /** The base URL with a trailing slash, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** The live state; lock on it while reading or changing it from a test. */
    public Store state() {
        return store;
    }

    /** Starts on the port given (default 8080) and keeps running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println("API server listening on " + server.url());
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(method) && path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            Reply reply;
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                reply = new Reply("404", "接口不存在: " + method + " /" + path, null);
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                synchronized (store) {
                    Req req = new Req(store.userByToken(ex.getRequestHeaders().getFirst("Authorization")));
                    parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                    try {
                        parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, req);
                        reply = call(handler, req);
                    } catch (JsonParseException e) {
                        reply = new Reply("400", "请求格式错误", null);
                    }
                }
            }
            System.out.println(method + " /" + path + " -> " + reply.result
                    + ("200".equals(reply.result) ? "" : " " + reply.message));
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("result", reply.result);
            envelope.put("message", reply.message);
            envelope.put("data", reply.data);
            send(ex, 200, "application/json; charset=utf-8", store.gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply call(Handler handler, Req req) {
        try {
            Object data = handler.handle(req);
            return data instanceof Reply ? (Reply) data : new Reply("200", "操作成功", data);
        } catch (ApiError e) {
            return new Reply(e.result, e.getMessage(), null);
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Store.StoredFile file;
        synchronized (store) {
            file = store.files.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
        }
        if (file == null) {
            System.out.println("GET /files/" + name + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseQuery(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private void parseBody(String contentType, byte[] body, Req req) {
        if (body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(contentType, body, req.parts);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else {
            Object json = store.gson.fromJson(new String(body, StandardCharsets.UTF_8), Object.class);
            if (json instanceof Map) {
                req.params.putAll((Map<String, Object>) json);
            } else if (json instanceof List) {
                req.list.addAll((List<Object>) json);
            }
        }
    }

    private static void parseMultipart(String contentType, byte[] body, List<Part> into) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            byte[] bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, contentEnd));
            into.add(new Part(headerParam(headers, "filename"), partType(headers), bytes));
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String partType(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                return line.substring("content-type:".length()).trim();
            }
        }
        return "application/octet-stream";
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
}
