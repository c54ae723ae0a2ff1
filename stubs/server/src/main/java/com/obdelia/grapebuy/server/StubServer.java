// Stands in for the app's backend (its hosts in AppConfig, the update service and the Taobao auth page), which
// can't be had: one loopback HTTP server answers every path the app calls, computed from seed data and state.
package com.obdelia.grapebuy.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/** The server: HTTP plumbing, routing, the response envelope and the placeholder images. */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Set by main: SMS codes are printed too, for a person trying the app by hand. */
    static volatile boolean logCodes;

    /** Answers one request; returns the envelope's data, or a {@link Raw} body. */
    interface Handler {
        Object handle(Request request);
    }

    /** A body sent as it is (HTML, images) instead of the JSON envelope. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;
        final int status;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Raw html(int status, String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + body + "</p></body></html>";
            return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An answer with a code other than success; the app reads code and msg from the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One uploaded part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request: query and form parameters, the login token, multipart parts and the raw body. */
    final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        final HttpExchange exchange;
        byte[] body = new byte[0];
        String message = "success";

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String str(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        long lng(String name, long fallback) {
            String value = str(name);
            if (value.isEmpty()) {
                return fallback;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + name);
            }
        }

        int integer(String name, int fallback) {
            return (int) lng(name, fallback);
        }

        /** Requires a value; answers code 400 when it is missing. */
        String need(String name, String what) {
            String value = str(name);
            if (value.isEmpty()) {
                throw new ApiError(400, what);
            }
            return value;
        }

        /** The user of the "token" header, or null when none is sent or it is unknown. */
        Store.User userOrNull() {
            return store.userByToken(header("token"));
        }

        /** The logged-in user; a missing or unknown token answers 401, which sends the app to its login. */
        Store.User user() {
            Store.User user = userOrNull();
            if (user == null) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            return user;
        }

        /** Sets the envelope's msg and returns it, for endpoints whose data is that same text. */
        String say(String text) {
            message = text;
            return text;
        }

        Part part(String name) {
            for (Part part : parts) {
                if (name.equals(part.name)) {
                    return part;
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Integer> received = new ConcurrentHashMap<>();
    final Store store;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        MoneyRoutes.register(this);
        prefix("GET", "img/", this::image);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app takes as its one host (system property grapebuy.server). */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone, as its owner reads it; null if none was sent. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** How many requests for this path (e.g. "api/sale/list") have come in, as a test counts what the app asked. */
    public int requests(String path) {
        return received.getOrDefault(path, 0);
    }

    /** The last feedback received (userId, content, images, time) as JSON, as the back office reads it; null if none. */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedback.isEmpty() ? null : store.feedback.get(store.feedback.size() - 1).toString();
        }
    }

    /** Logs the user of this phone in on the server's side and returns a valid token. */
    public String tokenFor(String phone) {
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                throw new IllegalArgumentException("no user with phone " + phone);
            }
            return store.login(user);
        }
    }

    public static void main(String[] args) throws Exception {
        logCodes = true;
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    void prefix(String method, String pathPrefix, Handler handler) {
        prefixRoutes.put(method + " " + pathPrefix, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
            received.merge(path, 1, Integer::sum);
            Request request = new Request(exchange, path);
            parseParams(request, exchange.getRequestURI().getRawQuery());
            request.body = readAll(exchange.getRequestBody());
            parseBody(request);
            Handler handler = routes.get(request.method + " " + path);
            if (handler == null) {
                for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                    if ((request.method + " " + path).startsWith(entry.getKey())) {
                        handler = entry.getValue();
                    }
                }
            }
            if (handler == null) {
                send(exchange, 404, envelope(404, "no such endpoint: " + request.method + " " + path, null));
                return;
            }
            Object result;
            try {
                synchronized (store) {
                    result = handler.handle(request);
                }
            } catch (ApiError error) {
                send(exchange, 200, envelope(error.code, error.getMessage(), error.data));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                exchange.sendResponseHeaders(raw.status, raw.bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.bytes);
                }
                return;
            }
            send(exchange, 200, envelope(200, request.message, result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static String envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return GSON.toJson(map);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void parseParams(Request request, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String name = decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
            request.params.putIfAbsent(name, value);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** Form bodies join the query parameters; multipart bodies become parts (text parts also as parameters). */
    private static void parseBody(Request request) {
        String type = request.header("Content-Type");
        if (type == null || request.body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(request, new String(request.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                throw new ApiError(400, "multipart without boundary");
            }
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            for (Part part : parseMultipart(request.body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
                request.parts.add(part);
                if (part.fileName == null) {
                    request.params.putIfAbsent(part.name, part.text());
                }
            }
        }
    }

    private static List<Part> parseMultipart(byte[] body, byte[] delimiter) {
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2);
            part.bytes = java.util.Arrays.copyOfRange(body, contentStart, contentEnd);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(?:^|[; ])" + name + "=\"([^\"]*)\"").matcher(header);
        return matcher.find() ? matcher.group(1) : null;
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

    /** GET img/NAME: an uploaded picture as it was sent, or a small solid-colour PNG whose colour follows the name. */
    private Object image(Request request) {
        String name = request.path.substring("img/".length());
        byte[] uploaded = store.uploads.get(name);
        if (uploaded != null) {
            return new Raw(200, "image/jpeg", uploaded);
        }
        byte[] png = images.computeIfAbsent(name, StubServer::solidPng);
        return new Raw(200, "image/png", png);
    }

    private static byte[] solidPng(String name) {
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f, 0.85f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
