// Stand-in for the app's API server (no such server can be had): a small working one on the JDK's
// HTTP server, bound to 127.0.0.1, answering from the in-memory state in Store.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.network.support.CryptoHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes POST paths to handlers (one class per area registers its paths), serves uploaded files
 * under GET /files/&lt;name&gt;. Each request: decrypt {@code encryptdata}, merge it with the plain
 * form fields and file parts, check {@code access_token}, answer {"status","msg","data"} encrypted
 * with CryptoHelper.
 */
public class ApiServer {
    /** Answers a request with the "data" value (null means {}); throws Fail for a failure. */
    public interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    /** A failure answer: status <= 0 and the message the app shows. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(String msg) {
            this(0, msg);
        }

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: merged fields, uploaded files (part name -> URL), the caller (null if no valid token). */
    public static class Req {
        public final String path;
        public final JsonObject params;
        public final Map<String, String> files;
        public final JsonObject user;
        public final Store store;

        Req(String path, JsonObject params, Map<String, String> files, JsonObject user, Store store) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.user = user;
            this.store = store;
        }

        /** The field as text; "" when absent or null. Arrays and objects come as their JSON. */
        public String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The page number, sent as "p" or "pageIndex"; 1 when absent. */
        public int page() {
            return Math.max(1, params.has("p") ? integer("p", 1) : integer("pageIndex", 1));
        }

        /** URL of the uploaded file part, or null. */
        public String file(String part) {
            return files.get(part);
        }
    }

    public static final String EXPIRED = "登录已过期，请重新登录";

    private static final Set<String> PUBLIC_PATHS = new HashSet<>(Arrays.asList("/sys/sendcode",
            "/user/login", "/user/reg", "/user/getreginfo", "/sys/professionlist", "/sys/getconfig"));

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final String baseUrl;
    private final Store store;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "apiserver");
        t.setDaemon(true);
        return t;
    });

    private ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        SysApi.register(this);
        UserApi.register(this);
        ProfileApi.register(this);
        WalletApi.register(this);
        ChatApi.register(this);
        TrackApi.register(this);
        CallApi.register(this);
        HomeApi.register(this);
        // [home] [tracks] [profile] [wallet] [chat] [calls]: each area registers its paths here
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts a server on the port (0 = a free one). */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            System.out.println("[apiserver] listening on " + server.baseUrl);
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to the mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Makes every issued access_token expire. */
    public void expireTokens() {
        synchronized (store) {
            store.expireTokens();
        }
    }

    /** Adds or replaces the handler of a path (written without a trailing slash). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                String name = path.substring("/files/".length()).split("/")[0];
                byte[] bytes;
                synchronized (store) {
                    bytes = store.file(name);
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
                return;
            }
            JsonObject answer = answer(path, ex);
            System.out.println("[apiserver] " + path + " -> " + answer.get("status") + " " + answer.get("msg").getAsString());
            send(ex, 200, "text/plain; charset=utf-8",
                    CryptoHelper.encrypt(answer.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
                // connection gone
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, HttpExchange ex) throws Exception {
        Handler handler = routes.get(path);
        if (handler == null) {
            return envelope(0, "接口不存在", null);
        }
        JsonObject params = new JsonObject();
        Map<String, String> files = new HashMap<>();
        try {
            readBody(ex, params, files);
        } catch (Exception e) {
            return envelope(0, "参数错误", null);
        }
        synchronized (store) {
            JsonObject user = store.userForToken(params.has("access_token") && !params.get("access_token").isJsonNull()
                    ? params.get("access_token").getAsString() : null);
            if (user == null && !PUBLIC_PATHS.contains(path)) {
                return envelope(-4001, EXPIRED, null);
            }
            try {
                JsonElement data = handler.handle(new Req(path, params, files, user, store));
                return envelope(1, "ok", data == null ? new JsonObject() : data);
            } catch (Fail f) {
                return envelope(f.status, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(0, "系统繁忙，请稍后再试", null);
            }
        }
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    /** Fills params from the form (or multipart parts) and the decrypted encryptdata; files get stored. */
    private void readBody(HttpExchange ex, JsonObject params, Map<String, String> files) throws Exception {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) throw new IllegalArgumentException("no boundary");
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    synchronized (store) {
                        files.put(name, store.saveFile(fileName, content));
                    }
                } else if (name != null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!"encryptdata".equals(e.getKey())) params.addProperty(e.getKey(), e.getValue());
        }
        String enc = form.get("encryptdata");
        if (enc != null && !enc.isEmpty()) {
            JsonObject json = new JsonParser().parse(CryptoHelper.decrypt(enc)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                // a null token inside encryptdata must not hide a plain one
                if (!(e.getValue() instanceof JsonNull) || !params.has(e.getKey())) params.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : files.entrySet()) {
            if (!params.has(e.getKey())) params.addProperty(e.getKey(), e.getValue());
        }
    }

    private static String attr(String head, String name) {
        Matcher m = Pattern.compile("(?i);\\s*" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server alone: port from the first argument or -Dport (default 8765). */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8765"));
        start(port);
        Thread.currentThread().join();
    }
}
