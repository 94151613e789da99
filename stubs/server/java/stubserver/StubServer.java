/*
 * Stand-in for the app's backend (the government-service server under /pubservice_mobile/),
 * which cannot be had. A small HTTP server on the JDK's com.sun.net.httpserver: this file starts
 * and stops it, parses requests (query, form, multipart, raw JSON) and writes the
 * {"status","msg","data"} envelope. The endpoints live in UserApi, AffairApi, BusinessApi and
 * InteractApi; the state and the catalogue (stubs/server/data.json) in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    static final String ROOT = "/pubservice_mobile/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns an envelope (JsonObject) or a Page. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: envelope status (400, 401, 404) and a message for the user. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A non-JSON reply (HTML page, uploaded file, icon). */
    static final class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Page html(String title, String body) {
            String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                    + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
            return new Page("text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(Store store) {
        this.store = store;
        new UserApi(store).register(routes);
        new AffairApi(store).register(routes);
        new BusinessApi(store).register(routes);
        new InteractApi(store).register(routes);
    }

    /** Starts a server on the port (0 = any free port) with the data file of -Dstub.data. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Store.load(System.getProperty("stub.data", "stubs/server/data.json")));
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext(ROOT, s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 8907));
        System.out.println("Stub server listening on http://127.0.0.1:" + s.port() + ROOT);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port());
        try {
            Req r = new Req(ex, base);
            Handler h = routes.get(r.path);
            if (h == null && r.path.indexOf('/') > 0) {
                h = routes.get(r.path.substring(0, r.path.indexOf('/')) + "/*");
            }
            if (h == null) {
                throw new Fail(404, "接口不存在");
            }
            synchronized (store) {
                out = h.handle(r);
            }
        } catch (Fail f) {
            out = envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器内部错误", null);
        }
        Page page;
        int code = 200;
        if (out instanceof Page) {
            page = (Page) out;
        } else {
            JsonObject env = (JsonObject) out;
            if (env.get("status").getAsInt() == 404) {
                code = 404;
            }
            // Catalogue and stored paths are kept relative; the app opens them as given, so they
            // go out as absolute URLs of this server, as the client reached it.
            String json = GSON.toJson(env).replace("\"" + ROOT, "\"" + base + ROOT);
            page = new Page("application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", page.type);
        ex.sendResponseHeaders(code, page.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(page.body);
        }
    }

    static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(String msg, Object data) {
        return envelope(200, msg, data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A parsed request: path below /pubservice_mobile/, query and form values, files, body. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final byte[] body;
        private final HttpExchange ex;

        Req(HttpExchange ex, String base) throws IOException {
            this.ex = ex;
            this.base = base;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().substring(ROOT.length());
            decode(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /** The value sent under the name; null when absent, empty or the text "null". */
        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        /** A value that must be sent; otherwise a 400 with the message. */
        String need(String name, String msg) {
            String v = p(name);
            if (v == null) {
                throw new Fail(400, msg);
            }
            return v;
        }

        int num(String name, int def) {
            try {
                return Math.max(1, Integer.parseInt(p(name)));
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        private void decode(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delim, 0);
            while (at >= 0) {
                int start = at + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.put(name, new Upload(filename, content));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += key.length() + 4;
            return head.substring(i, head.indexOf('"', i));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** One file part of a multipart request. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }
}
