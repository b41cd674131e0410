/*
 * Backend replacement for the app's own server (the "api/..." paths): a small working HTTP server
 * on 127.0.0.1, built on the JDK's com.sun.net.httpserver and gson. It loads its records from a seed
 * JSON file, serves the endpoints the app calls and answers in the ResultBean/PageBean JSON the
 * app parses: {"code":1|0,"message":...,"data":...,"time":...}; the detail pages as HTML.
 *
 * Settings (system properties): backend.port (default 8080, 0 picks a free port) and
 * backend.seed (a seed file; default: seed.json beside this class).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mimc.MIMCUser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {
    static final Logger LOG = Logger.getLogger("backend");

    /** One endpoint: reads the request, changes the store, returns the reply's data or throws a refusal. */
    public interface Endpoint {
        Object handle(Request request) throws Refusal;
    }

    /** A refusal: answered with code 0 and this message. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    /** A web page answered as HTML with its status, not as a ResultBean. */
    public static class Page {
        final int status;
        final String html;

        public Page(int status, String html) {
            this.status = status;
            this.html = html;
        }
    }

    /** A reply whose message the app shows or reads, beside its data. */
    public static class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** The fields of one request: query and form, decoded; the uploaded files of a multipart form by field name. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }

        /** The rows paged by the request's page index and size (pageindex/pagesize, or sys_pageindex/sys_pagesize). */
        public JsonObject page(List<JsonObject> rows) {
            int index = getInt("pageindex", getInt("sys_pageindex", 1));
            int size = getInt("pagesize", getInt("sys_pagesize", 10));
            return Store.page(rows, index, size);
        }

        public int getInt(String key, int defValue) {
            String value = params.get(key);
            try {
                return value == null || value.isEmpty() ? defValue : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
    }

    public final Store store;
    /** Files the backend serves as they are, by path: the seed's files (gift resources, placeholder pictures), uploads, and the app's installer packages. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The IM server's system account (see ImEndpoints), logged out when the backend stops. */
    MIMCUser imSystem;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Each exchange on a thread of its own: one slow to arrive holds up no other.
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    /** Starts a backend on the port (0: a free one) with the records of the seed file (null: the default seed). */
    public static Backend start(int port, String seedFile) throws IOException {
        InputStream seed = seedFile == null ? Backend.class.getResourceAsStream("seed.json") : new FileInputStream(seedFile);
        Backend backend = new Backend(Store.load(seed), port);
        for (JsonObject file : backend.store.table("files")) {
            String colour = Store.text(file, "colour");
            backend.files.put(Store.text(file, "path"), colour != null ? picture(colour)
                    : Store.text(file, "content").getBytes(StandardCharsets.UTF_8));
        }
        backend.server.start();
        LOG.info("backend listening on " + backend.url());
        return backend;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("backend.port", 8080), System.getProperty("backend.seed"));
    }

    /** A plain placeholder picture: a PNG of one colour ("#RRGGBB"). */
    private static byte[] picture(String colour) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(colour));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The endpoint of a path; where a path carries numbers (as "mobile/21-0-5-1.html"), "*" stands for each run of digits. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The base address: the app's API_URL is this plus "%s". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
        imSystem.logout();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (files.containsKey(path)) {
            send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "application/octet-stream", files.get(path));
            return;
        }
        Request request = new Request(path, new HashMap<>());
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        Endpoint endpoint = endpoints.containsKey(path) ? endpoints.get(path) : endpoints.get(path.replaceAll("[0-9]+", "*"));
        if (endpoint == null) {
            status = 404;
            answer.addProperty("code", 0);
            answer.addProperty("message", "not found: " + path);
        } else {
            try {
                Object result;
                synchronized (store) {
                    result = endpoint.handle(request);
                }
                if (result instanceof Page) {
                    LOG.info(path + " " + request.params + " -> page " + ((Page) result).status);
                    send(exchange, ((Page) result).status, "text/html; charset=utf-8", ((Page) result).html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("code", 1);
                if (result instanceof Reply) {
                    answer.addProperty("message", ((Reply) result).message);
                    result = ((Reply) result).data;
                } else {
                    answer.addProperty("message", "操作成功");
                }
                answer.add("data", gson.toJsonTree(result));
            } catch (Refusal refusal) {
                answer.addProperty("code", 0);
                answer.addProperty("message", refusal.getMessage());
            }
        }
        answer.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        LOG.info(path + " " + request.params + " -> " + answer.get("code") + " " + answer.get("message"));
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A multipart form: its text fields go to the params, its file fields to the files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                request.files.put(name.group(1), value);
            } else {
                request.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
