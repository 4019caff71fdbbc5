/*
 * Stand-in for the app's own server, which cannot be had: a JDK HttpServer on a free loopback port that answers every
 * path the app calls, routed by path alone (the rules live in Store). client() gives an OkHttpClient that sends each
 * request, whatever its scheme and host, to this server with path, query and body unchanged, so
 * OkHttpUtils.initClient(server.client()) points the app's hard-coded URLs here. Payment and review, which only the
 * outside world does, are driven by markPaid, deliver, review and verify.
 */
package appserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class AppServer {
    private final Store store;
    private final HttpServer http;
    private OkHttpClient client;

    private AppServer(Store store, HttpServer http) {
        this.store = store;
        this.http = http;
    }

    /** Starts the server on a free loopback port, seeded from stubs/appserver/seed.json (relative to the working dir). */
    public static AppServer start() {
        try {
            String seed = new String(Files.readAllBytes(Paths.get("stubs/appserver/seed.json")), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "appserver");
                t.setDaemon(true);
                return t;
            });
            AppServer server = new AppServer(new Store(seed), http);
            server.store.notifyUrl = "http://127.0.0.1:" + server.port() + "/alipay/notify.do";
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("appserver could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * An OkHttpClient whose interceptor rewrites every request to http://127.0.0.1:port, path, query and body unchanged.
     * It sends one request at a time, so answers arrive in the order the app asked for them.
     */
    public synchronized OkHttpClient client() {
        if (client == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
                        return chain.proceed(chain.request().newBuilder().url(url).build());
                    })
                    .build();
        }
        return client;
    }

    /** The SMS code last made for this phone by registerCode or findPWDCode (no SMS can be sent), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** What Alipay's notify call does: the unpaid order ("0") becomes paid ("1"). False if it is not unpaid. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return store.paid(orderId);
        }
    }

    /** The seller ships a paid order (for seed products, whose sellers are no app users): "1" → "3". */
    public boolean deliver(String orderId, String company, String number) {
        synchronized (store) {
            return store.deliver(orderId, company, number);
        }
    }

    /** The operator's review of a quote: passed (dpcheckstatus "1") or rejected ("2"). */
    public boolean review(String quoteId, boolean pass) {
        synchronized (store) {
            return store.review(quoteId, pass);
        }
    }

    /** The operator's review of the identity application of the user with this phone: "2" passed, "3" rejected. */
    public boolean verify(String phone, boolean pass) {
        synchronized (store) {
            return store.verify(phone, pass);
        }
    }

    /** The operator publishes an app version: what version.do answers from now on (isforce "1" when forced). */
    public void publishVersion(int versioncode, String versionname, String notice, boolean force) {
        synchronized (store) {
            com.google.gson.JsonObject v = store.seed.getAsJsonObject("version");
            v.addProperty("versioncode", versioncode);
            v.addProperty("versionname", versionname);
            v.addProperty("notice", notice);
            v.addProperty("isforce", force ? "1" : "0");
        }
    }

    /** The operator sets when the promotion ends (promotion.do answers this time, in ms); seeded promotionHours after start. */
    public void promotionEnds(long time) {
        synchronized (store) {
            store.promotionEnd = time;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("appserver " + ex.getRequestMethod() + " " + path);
        Map<String, String> p = new HashMap<>();
        String[] fileName = {null};
        byte[][] fileBytes = {null};
        byte[] out;
        String type = "application/json;charset=utf-8";
        int code = 200;
        try {
            byte[] body = readAll(ex);
            form(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(body, ct, p, fileName, fileBytes);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            Object answer;
            synchronized (store) {
                try {
                    answer = store.handle(path, p, fileName[0], fileBytes[0]);
                } catch (Store.Fail e) {
                    answer = fail(e.getMessage());
                } catch (NumberFormatException e) {
                    answer = fail("参数格式错误");
                }
            }
            if (answer == null) {
                code = 404;
                answer = fail("接口不存在：" + path);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                String guess = URLConnection.guessContentTypeFromName(path);
                type = guess == null ? "application/octet-stream" : guess;
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail("服务器错误").toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement fail(String message) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("; *name=\"([^\"]*)\""), FILE = Pattern.compile("; *filename=\"([^\"]*)\"");

    /** multipart/form-data: plain fields go to p, the (first) file part to fileName/fileBytes. */
    private static void multipart(byte[] body, String ct, Map<String, String> p, String[] fileName, byte[][] fileBytes) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head), file = FILE.matcher(head);
            if (file.find()) {
                if (fileBytes[0] == null) {
                    fileName[0] = file.group(1);
                    fileBytes[0] = content;
                }
            } else if (name.find()) {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
