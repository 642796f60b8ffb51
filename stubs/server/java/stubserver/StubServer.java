package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's own back end (its servers can't be had): a small working server on 127.0.0.1 with
 * in-memory state seeded from stubs/server/seed.json (path in system property "stub.seed").
 * <ul>
 * <li>POST /api/&lt;method&gt; for every method of the app's ApiHeaderServices, JSON body in, {code, msg, data}
 * out (see {@link Backend}); header "token" names the logged-in user (login / loginByPwd issue it).</li>
 * <li>GET /files/&lt;name&gt;.apk: the games' and the app update's APKs (small zips made here);
 * GET /files/upload/&lt;n&gt;.png: pictures uploaded through /api/upload.</li>
 * </ul>
 * SMS codes are printed ("SMS to &lt;mobile&gt;: &lt;code&gt;"), the stand-in for the phone.
 * Run from the project root: {@code java -cp <gson-2.7.jar>:<classes> stubserver.StubServer [port]} (default 8787);
 * tests: {@code StubServer s = StubServer.start(port); ... s.lastSmsCode(mobile) ... s.stop();}
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Backend backend;
    private final Map<String, byte[]> apks = new HashMap<>();

    private StubServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Binds 127.0.0.1:port and returns at once; the server answers on its own threads. */
    public static StubServer start(int port) {
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seed)), StandardCharsets.UTF_8)) {
            return new StubServer(port, new Backend(new JsonParser().parse(in).getAsJsonObject()));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile (any type), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (backend) {
            return backend.lastSms.get(mobile);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("stub server on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/files/") && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                file(ex, path.substring(7));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Method m;
        try {
            m = Backend.class.getMethod(name, Req.class);
        } catch (NoSuchMethodException e) {
            send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (backend) {
            try {
                JsonElement body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                if (!body.isJsonObject()) throw new Backend.Refused("请求格式错误");
                Req r = new Req(body.getAsJsonObject(), backend.userByToken(ex.getRequestHeaders().getFirst("token")), base(ex));
                Object data = m.invoke(backend, r);
                answer.put("code", 0);
                answer.put("msg", "成功");
                answer.put("data", data);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Backend.Unauthorized) {
                    send(ex, 401, "application/json; charset=utf-8", "{\"code\":401,\"msg\":\"登录已过期，请重新登录\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (!(e.getCause() instanceof Backend.Refused)) throw new IllegalStateException(e.getCause());
                answer.put("code", 1);
                answer.put("msg", e.getCause().getMessage());
            } catch (Backend.Refused | com.google.gson.JsonParseException e) {
                answer.put("code", 1);
                answer.put("msg", e instanceof Backend.Refused ? e.getMessage() : "请求格式错误");
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves an upload or an APK; "Range: bytes=N-" resumes a download. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        String type = "application/vnd.android.package-archive";
        if (name.matches("upload/\\d+\\.png")) {
            int n = Integer.parseInt(name.substring(7, name.length() - 4));
            synchronized (backend) {
                if (n >= 1 && n <= backend.uploads.size()) bytes = backend.uploads.get(n - 1);
            }
            type = "image/png";
        } else if (name.endsWith(".apk") && backend.apkNames().contains(name)) {
            synchronized (apks) {
                bytes = apks.computeIfAbsent(name, StubServer::apk);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) from = Integer.parseInt(range.substring(6, range.length() - 1));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0 && from < bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            byte[] rest = new byte[bytes.length - from];
            System.arraycopy(bytes, from, rest, 0, rest.length);
            send(ex, 206, type, rest);
        } else {
            send(ex, 200, type, bytes);
        }
    }

    /** A zip with a manifest note and 256 KB of filler, so a download shows progress. */
    private static byte[] apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The archive holds a plain-text AndroidManifest.xml and no signature, so Android's
            // package installer rejects it as an APK. The game and update APKs the app's own back
            // end serves can be installed. Here only the download itself works: its size, its
            // progress and resuming it with a Range header.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("stand-in APK " + name + "\n").getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("assets/filler.bin"));
                byte[] filler = new byte[256 * 1024];
                new Random(name.hashCode()).nextBytes(filler);
                zip.write(filler);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base the client reached this server by (its Host header), e.g. http://localhost:8787/ */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort()) + "/";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
