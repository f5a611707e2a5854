/*
 * Stand-in for the app's server, which can't be had. It listens on ports 80 and 443 of the address
 * that stubs/hosts gives the app's hosts (127.0.0.1), for every host, scheme and path prefix, and
 * routes a request on its last path segment "<module>.<method>.action". The request's form field
 * "param" holds JSON (form-urlencoded, or multipart with a "file" part); the answer is
 * {"code":200,"message":...,"data":...}. It keeps what it is sent in memory (Data) and answers
 * from that and from its reference data file, data.json. It also serves the files it holds.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** A route: the answer to one "<module>.<method>" request, or to every file of a folder ("dir/*"). */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    private static StubServer running;

    private final Data data;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer http;
    private final HttpsServer https;

    private StubServer(File dir) throws Exception {
        data = new Data(new File(dir, "data.json"));
        Api.register(this);
        InetAddress address;
        try {
            address = InetAddress.getByName("www.shop.example");
        } catch (IOException e) {
            address = InetAddress.getByName("127.0.0.1");
        }
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", handler);
        http.setExecutor(Executors.newCachedThreadPool());
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "server.p12"))));
        https.createContext("/", handler);
        https.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https.start();
    }

    /** Stops any running server and starts a new one from the data file, holding nothing sent before. */
    public static synchronized StubServer startFresh() throws Exception {
        stop();
        running = new StubServer(new File("stubs/server"));
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    public static synchronized Data data() {
        return running.data;
    }

    public Data getData() {
        return data;
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            Route route = routes.get(last.endsWith(".action") ? last.substring(0, last.length() - 7) : last);
            if (route == null && path.indexOf('/', 1) > 0) {
                String dir = path.substring(0, path.lastIndexOf('/'));
                route = routes.get(dir.substring(dir.lastIndexOf('/') + 1) + "/*");
            }
            Object answer;
            synchronized (data) {
                answer = route != null ? route.answer(request) : data.file(path);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("nothing at " + path).getBytes("UTF-8"));
                return;
            }
            if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).type, ((Raw) answer).bytes);
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStoreFile);
        try {
            keyStore.load(in, "stubserver".toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "stubserver".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** The envelope of a successful answer. */
    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 200);
        reply.put("message", "操作成功");
        reply.put("data", data);
        return reply;
    }

    /** The envelope of a refused request: its code and the message the app shows. */
    public static JSONObject fail(int code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** An answer that is not JSON: an image, a page or a file. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** What a request holds: the query, the "param" JSON and an uploaded "file". */
    public static final class Request {
        public final Map<String, String> query = new HashMap<String, String>();
        public final JSONObject param;
        public byte[] file;
        public final String path;

        Request(HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            Map<String, String> form = new HashMap<String, String>();
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), form);
            } else {
                parseForm(new String(body, "UTF-8"), form);
            }
            String text = form.get("param");
            param = text == null || text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }

        /** A value of "param" as text, or null when it is absent. */
        public String get(String key) {
            return param.getString(key);
        }

        /** The page asked for, counting from 1 (pageNo 0 counts as 1). */
        public int pageNo() {
            Integer pageNo = param.getInteger("pageNo");
            return pageNo == null || pageNo < 1 ? 1 : pageNo;
        }

        private void parseMultipart(byte[] body, String boundary, Map<String, String> form) throws IOException {
            String text = new String(body, "ISO-8859-1");
            int at = text.indexOf(boundary);
            while (at >= 0) {
                int start = at + boundary.length();
                if (text.startsWith("--", start)) break;
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf("\r\n" + boundary, headEnd);
                String head = text.substring(start, headEnd);
                int nameAt = head.indexOf("name=\"") + 6;
                String name = head.substring(nameAt, head.indexOf('"', nameAt));
                byte[] value = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                if (head.contains("filename=")) {
                    file = value;
                } else {
                    form.put(name, new String(value, "UTF-8"));
                }
                at = next + 2;
            }
        }

        private static void parseForm(String text, Map<String, String> into) throws IOException {
            if (text == null) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
