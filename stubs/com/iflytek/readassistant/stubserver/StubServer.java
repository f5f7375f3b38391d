/*
 * Stand-in for the servers the app talks to, none of which can be reached here: the business
 * server (BusinessUrlConfig / CustomConfig base URLs), the account REST service, the passport
 * endpoint, the anonymous uid service, the offline-voice resource list and its packages (and the PDF plugin), and the
 * upload endpoint. One small HTTP server on 127.0.0.1 that answers only what the app's jobs send,
 * computed from the request and from what it keeps (Store); its starting content is the plain
 * data folder stubs/server/data/.
 *
 * How the app reaches it: through the JVM's own proxy settings, so no URL constant changes.
 * With -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> (and https.proxyHost/https.proxyPort the
 * same; start() sets them to itself when they are not set) every HttpURLConnection of the app (the ys.core NetworkClient, the drip http client,
 * AccountApi, glide's fetcher) sends its absolute URL to this port, or a CONNECT for https. The
 * port is 18080 unless -Dstubserver.port says otherwise. Plain requests are routed by the URL's
 * host and path; a CONNECT is answered by a TLS server with a certificate made for the app's
 * https hosts (see Tls), which start() makes HttpsURLConnection trust. Unknown hosts and paths
 * get 404, a CONNECT to any other host 403: nothing is forwarded anywhere.
 *
 * Tests: start() (idempotent) returns the port; lastMessageCode(phone) reads the sign-in code the
 * replacement issued; markOrderPaid(orderId) is the only way an order becomes paid; requests()
 * lists what came in; reset() goes back to the starting content.
 */
package com.iflytek.readassistant.stubserver;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private static StubServer instance;
    /** Set when another class loader of this JVM (another Robolectric sandbox) runs the replacement. */
    private static int remotePort;

    private final File dataDir;
    private volatile Store store;
    private Business business;
    private Account account;
    private Xml xml;
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stubserver");
        thread.setDaemon(true);
        return thread;
    });

    private StubServer(int port, File dataDir, File workDir) throws Exception {
        this.dataDir = dataDir;
        load();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(loopback, port));
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(threads);
        KeyStore keyStore = Tls.keyStore(workDir);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext(keyStore)));
        https.createContext("/", this::serve);
        https.setExecutor(threads);
        http.start();
        https.start();
        Tls.trustOnClientSide(keyStore);
        Thread acceptor = new Thread(this::accept, "stubserver-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void load() throws Exception {
        store = Store.load(dataDir);
        account = new Account(store);
        business = new Business(store, account);
        xml = new Xml(store, account);
    }

    /** Starts the replacement once per JVM (class loader) and answers its port. */
    public static synchronized int start() {
        if (remotePort != 0) {
            return remotePort;
        }
        if (instance == null) {
            int port = Integer.getInteger("stubserver.port", DEFAULT_PORT);
            File data = new File(System.getProperty("stubserver.data", "stubs/server/data"));
            File work = new File(System.getProperty("stubserver.dir", "target/stubserver"));
            try {
                instance = new StubServer(port, data, work);
            } catch (Exception e) {
                if ("pong".equals(control(port, "ping"))) {
                    try {
                        // the other JVM's replacement presents the same work folder's certificate
                        Tls.trustOnClientSide(Tls.keyStore(work));
                    } catch (Exception trust) {
                        throw new IllegalStateException("the replacement's certificate cannot be read", trust);
                    }
                    remotePort = port;
                    return port;
                }
                throw new IllegalStateException("the server replacement cannot start on port " + port, e);
            }
        }
        int port = instance.front.getLocalPort();
        for (String scheme : new String[]{"http", "https"}) {
            if (System.getProperty(scheme + ".proxyHost") == null) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(port));
            }
        }
        return port;
    }

    /**
     * The test accessors of a replacement that another class loader started, over its loopback
     * control path (http://127.0.0.1:port/stub-control/...); null when nothing answers.
     */
    private static String control(int port, String call) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + port + "/stub-control/" + call).openConnection(java.net.Proxy.NO_PROXY);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static List<String> lines(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!line.isEmpty()) {
                    list.add(line);
                }
            }
        }
        return list;
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    public static synchronized int port() {
        return start();
    }

    /** Back to the starting content: nothing the app sent is kept any more. */
    public static synchronized void reset() {
        start();
        if (remotePort != 0) {
            control(remotePort, "reset");
            return;
        }
        try {
            instance.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last message code the replacement sent to that phone, or null. */
    public static String lastMessageCode(String phone) {
        if (start() == remotePort) {
            String code = control(remotePort, "code?phone=" + encode(phone));
            return code == null || code.isEmpty() ? null : code;
        }
        Store store = instance().store;
        synchronized (store) {
            return store.lastCodeByPhone.get(phone);
        }
    }

    /** The test's own call that pays an order; nothing else does. Answers false for an unknown order. */
    public static boolean markOrderPaid(String orderId) {
        if (start() == remotePort) {
            return "true".equals(control(remotePort, "pay?order=" + encode(orderId)));
        }
        Store store = instance().store;
        synchronized (store) {
            Map<String, Object> order = store.orders.get(orderId);
            if (order == null) {
                return false;
            }
            order.put("paid", true);
            order.put("payTime", System.currentTimeMillis());
            return true;
        }
    }

    /**
     * The test's own call that puts a newer app version on the server (the version check then
     * answers an update to it for every older asking version); reset() goes back to the data's.
     */
    public static void publishVersion(String version, String info, String detail) {
        if (start() == remotePort) {
            control(remotePort, "version?version=" + encode(version) + "&info=" + encode(info) + "&detail=" + encode(detail));
            return;
        }
        Store store = instance().store;
        synchronized (store) {
            store.content.put("latestVersion", version);
            store.content.put("latestVersionInfo", info);
            store.content.put("latestVersionDetail", detail);
        }
    }

    /** The ids of the orders created so far, oldest first. */
    public static List<String> orderIds() {
        if (start() == remotePort) {
            return lines(control(remotePort, "orders"));
        }
        Store store = instance().store;
        synchronized (store) {
            return new ArrayList<>(store.orders.keySet());
        }
    }

    /** "METHOD host path [cmd]" of every request so far. */
    public static List<String> requests() {
        if (start() == remotePort) {
            return lines(control(remotePort, "requests"));
        }
        Store store = instance().store;
        synchronized (store.requestLog) {
            return new ArrayList<>(store.requestLog);
        }
    }

    private static synchronized StubServer instance() {
        start();
        return instance;
    }

    // ---------------------------------------------------------------- the proxy port

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                threads.execute(() -> relay(client));
            } catch (IOException e) {
                if (front.isClosed()) {
                    return;
                }
            }
        }
    }

    /** A CONNECT goes to the TLS server, anything else to the plain one, byte for byte. */
    private void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
                if (n > 65536) {
                    return;
                }
            }
            String first = head.toString(StandardCharsets.ISO_8859_1);
            boolean connect = first.regionMatches(true, 0, "CONNECT ", 0, 8);
            if (connect && !Arrays.asList(Tls.HOSTS).contains(first.split("\\s+")[1].replaceAll(":\\d+$", ""))) {
                // a tunnel to anything but the app's https hosts (a library's fixed address) is refused
                store.requestLog.add("REFUSED " + first.split("\\s+")[1]);
                c.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            int port = connect ? https.getAddress().getPort() : http.getAddress().getPort();
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
                if (connect) {
                    String target = first.split("\\s+")[1];
                    store.requestLog.add("CONNECT " + target);
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    c.getOutputStream().flush();
                } else {
                    server.getOutputStream().write(head.toByteArray());
                }
                Thread back = new Thread(() -> pipe(server, c), "stubserver-pipe");
                back.setDaemon(true);
                back.start();
                pipe(c, server);
                back.join(30000);
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    // ---------------------------------------------------------------- routing

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
            }
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Map<String, String> query = query(uri.getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String cmd = query.getOrDefault("c", "");
            if (!path.startsWith("/stub-control/")) {
                store.requestLog.add(exchange.getRequestMethod() + " " + host + " " + path + (cmd.isEmpty() ? "" : " " + cmd));
            }
            byte[] answer = route(exchange, host.toLowerCase(), path, query, cmd, body);
            if (answer == null) {
                reply(exchange, 404, "text/plain", "not served here".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, contentType(path), answer);
            }
        } catch (Exception | LinkageError e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private byte[] route(HttpExchange exchange, String host, String path, Map<String, String> query, String cmd,
                         byte[] body) throws Exception {
        String t = query.get("t");
        if (path.startsWith("/stub-files/")) {
            return file(path.substring("/stub-files/".length()));
        }
        if (path.startsWith("/stub-control/") && ("127.0.0.1".equals(host) || "localhost".equals(host))) {
            return control(path.substring("/stub-control/".length()), query);
        }
        switch (host) {
            case "api.readapp.example":
                return path.startsWith("/service/") ? business.handle(false, cmd, t, body) : null;
            case "api.service.example":
                return path.startsWith("/kting/") ? business.handle(false, cmd, t, body) : null;
            case "api.reading-service.example":
                return "/service/do".equals(path) ? business.handle(true, cmd, t, body) : null;
            case "uid-service.example":
                return "/ossp/do.aspx".equals(path) ? xml.ossp(cmd, t, body) : null;
            case "auth.service.example":
                // c= is the service code there; the cmd is the body's
                return "/inputpass/account".equals(path) ? xml.ossp(null, t, body) : null;
            case "account.example":
            case "account-test.example":
                if ("/ossp/do.aspx".equals(path)) {
                    return xml.ossp(cmd, t, body);
                }
                if (!"POST".equals(exchange.getRequestMethod())) {
                    return null;
                }
                boolean encrypted = exchange.getRequestHeaders().getFirst("X-Ca-Version") != null;
                return account.rest(path, encrypted, body);
            case "client.example":
                return "/resource/do".equals(path) ? xml.resources(t, body) : null;
            case "upload.example":
                return "/upload/do".equals(path) ? upload(t, body) : null;
            default:
                return null;
        }
    }

    /** The test accessors, for a caller in another class loader (see start()). */
    private byte[] control(String call, Map<String, String> query) {
        String answer;
        switch (call) {
            case "ping":
                answer = "pong";
                break;
            case "reset":
                try {
                    load();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                answer = "ok";
                break;
            case "code":
                synchronized (store) {
                    answer = store.lastCodeByPhone.getOrDefault(query.get("phone"), "");
                }
                break;
            case "pay":
                answer = String.valueOf(markOrderPaid(query.get("order")));
                break;
            case "version":
                publishVersion(query.get("version"), query.get("info"), query.get("detail"));
                answer = "ok";
                break;
            case "orders":
                answer = String.join("\n", orderIds());
                break;
            case "requests":
                answer = String.join("\n", requests());
                break;
            default:
                return null;
        }
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    /** The multipart body of UploadFileRequest: a ContentProtos.Envelope part, then the file. */
    private byte[] upload(String t, byte[] body) throws Exception {
        Business.Frame frame = Business.Frame.open(t, body);
        byte[] plain = frame.plain;
        byte[] marker = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] boundary = "\r\n--=====iflytek".getBytes(StandardCharsets.ISO_8859_1);
        int pbStart = indexOf(plain, marker, 0) + marker.length;
        int pbEnd = indexOf(plain, boundary, pbStart);
        int fileStart = indexOf(plain, marker, pbEnd) + marker.length;
        int fileEnd = indexOf(plain, "\r\n=====iflytek".getBytes(StandardCharsets.ISO_8859_1), fileStart);
        if (pbStart < marker.length || pbEnd < 0 || fileStart < marker.length || fileEnd < 0) {
            return frame.close(Business.baseOnly(Business.m("base", Business.base("100003", "not an upload"))));
        }
        ContentProtos.Envelope request = ContentProtos.Envelope.parseFrom(Arrays.copyOfRange(plain, pbStart, pbEnd));
        if (request.base == null || Business.isEmpty(request.base.uid)) {
            return frame.close(Business.baseOnly(Business.m("base", Business.base("801101", "uid is required"))));
        }
        String id;
        synchronized (store) {
            id = store.newId("file");
            byte[] file = new byte[fileEnd - fileStart];
            System.arraycopy(plain, fileStart, file, 0, file.length);
            store.uploads.put(id, file);
        }
        String url = Business.FILES + "upload/" + id;
        Map<String, Object> answer = Business.m("base", Business.base("000000", "success"), "filePath", url, "url", url);
        Class<?> type = Nano.find("com.iflytek.readassistant.dependency.generated.pb.nano.UploadFileResponseProto$UploadFileResponse");
        byte[] out = type == null ? Business.baseOnly(answer)
                : com.google.protobuf.nano.MessageNano.toByteArray(Nano.build(type, answer));
        return frame.close(out);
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

    /** The files the answers point at (all under http://<any host>/stub-files/). */
    private byte[] file(String name) throws IOException {
        synchronized (store) {
            if (name.startsWith("upload/")) {
                return store.uploads.get(name.substring("upload/".length()));
            }
            if (name.startsWith("img/")) {
                return PNG;
            }
            if (name.startsWith("music/")) {
                return new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
            }
            if (name.startsWith("article/") && name.endsWith(".txt")) {
                Map<String, Object> article = store.article(name.substring(8, name.length() - 4));
                return article == null ? null : Nano.text(article.get("content")).getBytes(StandardCharsets.UTF_8);
            }
            if (name.startsWith("book/") && name.endsWith(".txt")) {
                String[] parts = name.substring(5, name.length() - 4).split("/");
                Map<String, Object> book = store.find("books", "bookId", parts[0]);
                if (book == null) {
                    return null;
                }
                StringBuilder text = new StringBuilder();
                for (Object c : (List<?>) book.get("chapters")) {
                    Map<String, Object> chapter = Business.mapOf(c);
                    if (parts.length == 1) {
                        text.append(chapter.get("name")).append("\n").append(chapter.get("content")).append("\n\n");
                    } else if (parts[1].equals(Nano.text(chapter.get("chapterId")))) {
                        text.append(chapter.get("content"));
                    }
                }
                // a chapter's file (9005's contentUrl) is GBK text, as the app's NovelFileReader reads it
                return text.length() == 0 ? null : text.toString().getBytes(parts.length == 1 ? StandardCharsets.UTF_8
                        : java.nio.charset.Charset.forName("GBK"));
            }
            if (name.startsWith("offline/") && name.endsWith(".zip")) {
                Map<String, Object> voice = store.find("offlineVoices", "name", name.substring(8, name.length() - 4));
                if (voice == null) {
                    return null;
                }
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry(Nano.text(voice.get("file"))));
                    out.write(Nano.text(voice.get("content")).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                return zip.toByteArray();
            }
            if ("plugin/libmupdf.zip".equals(name)) {
                // the PDF plugin: no native library can load in a JVM, so its one entry is a placeholder
                // (the host's ShadowLoadCallback / ShadowNovelLibraryManager load nothing; MuPDF is com.artifex's PDFBox stand-in)
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("libmupdf.so"));
                    out.write("placeholder of the MuPDF plugin: the PDFBox stand-in com.artifex.mupdfdemo does its work"
                            .getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                return zip.toByteArray();
            }
            return null;
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".zip")) {
            return "application/zip";
        }
        if (path.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        if (path.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A 1x1 grey PNG for every picture the answers point at. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCB3UNq9AAAAABJRU5ErkJggg==");
}
