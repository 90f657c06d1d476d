// Stand-in for the app's server (not the real one): JDK HttpServer on 127.0.0.1, answers in the app's envelope.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Start with {@code java -Dqingse.port=8090 server.Server} from the project root, or in a test with
 * {@code Server s = Server.start(0); ... s.url() ... s.stop();}.
 */
public class Server {

    /** Sign secret of com.seltetix.library.utils.StringUtil.getSignString. */
    static final String SECRET = "YOUR_SIGN_SECRET";

    private final HttpServer http;
    private final String url;
    final Store store;
    private final Api api;

    private Server(int port) throws IOException {
        store = new Store(Store.seedPath());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(store, url);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    /** Base URL, e.g. "http://127.0.0.1:8090/"; give it to the app as system property qingse.server. */
    public String url() {
        return url;
    }

    /** The SMS code last sent to a mobile, as printed on the console; null if none is pending. */
    public String lastCode(String mobile) {
        synchronized (store) {
            for (Map.Entry<String, String> e : store.codeToMobile.entrySet()) if (e.getValue().equals(mobile)) return e.getKey();
        }
        return null;
    }

    /** What the last report or feedback sent under a field name ("content", "photo", ...); null if none. */
    public String lastNote(String name) {
        synchronized (store) {
            return store.notes.isEmpty() ? null : store.notes.get(store.notes.size() - 1).get(name);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Server s = start(Integer.getInteger("qingse.port", 8090));
        System.out.println("青涩服务器替身已启动: " + s.url());
        for (Store.User u : s.store.users)
            if (u.mobile != null) System.out.println("  账号 " + u.mobile + " (" + u.nickname + (u.compere ? ", 主播" : "") + ")");
        System.out.println("  种子账号密码见 stubs/server/seed.json；短信验证码打印在此处。");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            if ("PUT".equals(ex.getRequestMethod()) && path.startsWith("oss/")) {
                boolean stored;
                synchronized (store) {
                    stored = api.put(path.substring(4), readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Authorization"));
                }
                send(ex, stored ? 200 : 403, "text/plain; charset=utf-8", (stored ? "ok" : "refused").getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type, params, files);
            else form(new String(body, StandardCharsets.UTF_8), params);
            Object answer;
            synchronized (store) {
                answer = api.call(path, params, files, auth(ex.getRequestHeaders().getFirst("Subscriber"), params));
            }
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    new Gson().toJson(answer == null ? Api.err(404, "接口不存在") : answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    new Gson().toJson(Api.err(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files (oss/images/KEY!SIZE or oss/KEY) and the web pages of util/getWebUrl. */
    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("oss/")) {
            String key = path.substring(4);
            if (key.contains("!")) key = key.substring(0, key.indexOf('!'));
            byte[] data;
            synchronized (store) {
                data = store.files.get(key);
                if (data == null && key.startsWith("images/")) data = store.files.get(key.substring(7));
            }
            if (data != null) {
                String ct = key.endsWith(".png") ? "image/png" : key.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
                send(ex, 200, ct, data);
                return;
            }
        } else if (path.startsWith("web/")) {
            String title = Api.webTitle(path.substring(4));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>青涩服务器替身提供的页面。</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String body, Map<String, String> params) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, parts with a file name to files (keyed by that file name). */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) files.put(file.isEmpty() ? "file" : file, content);
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the Subscriber header ----

    /**
     * The header is sign({userId, userToken, timestamp}) + "-" + userId (BaseHeader). It is checked
     * against the user's current token with the body's timestamp, or a timestamp of the last minutes
     * (some requests carry none). Returns the user, or null for no/guest/wrong credentials.
     */
    private Store.User auth(String subscriber, Map<String, String> params) {
        if (subscriber == null || subscriber.lastIndexOf('-') < 0) return null;
        Store.User u = store.user(subscriber.substring(subscriber.lastIndexOf('-') + 1));
        if (u == null || u.token == null) return null;
        String sign = subscriber.substring(0, subscriber.lastIndexOf('-'));
        List<String> stamps = new ArrayList<>();
        if (params.get("timestamp") != null) stamps.add(params.get("timestamp"));
        long now = Store.now();
        for (long t = now + 60; t >= now - 600; t--) stamps.add(String.valueOf(t));
        for (String ts : stamps)
            if (sign.equals(sign(String.valueOf(u.id), u.token, ts))) {
                u.lastActive = now;
                return u;
            }
        return null;
    }

    static String sign(String userId, String token, String timestamp) {
        // keys sorted: timestamp, userId, userToken
        return Store.md5(SECRET + "timestamp" + timestamp + "userId" + userId + "userToken" + token + SECRET).toUpperCase();
    }
}
