/*
 * A loopback server on a free port serves three paths. /echo records the method, Content-Type and
 * X-Token, then replies got: followed by the body. /zipped replies with gzip-compressed text, and
 * every other path answers 404 with no body. The test drives DripHttpRequest through send, which
 * posts when a body is given and gets otherwise, always adds X-Token, and waits on the main looper
 * for onResult or onError. Server-side state lives in seen, which each request overwrites.
 */
package com.iflytek.drip.driphttpsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.http.HttpRequestListener;
import com.iflytek.ys.core.request.http.impl.DripHttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

/**
 * The drip http client as the program's HttpTask uses it (DripHttpRequest over DripLiteHttp),
 * against a small server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DripLiteHttpTest {

    private HttpServer server;
    private String base;
    /**
     * Filled on the server's thread and read by the test thread, hence a concurrent map.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            // String.valueOf turns a missing header into the text null instead of a null value,
            // which ConcurrentHashMap would reject.
            seen.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
            seen.put("token", String.valueOf(exchange.getRequestHeaders().getFirst("X-Token")));
            byte[] body = exchange.getRequestBody().readAllBytes();
            byte[] answer = ("got:" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/zipped", exchange -> {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write("plain text".getBytes(StandardCharsets.UTF_8));
            }
            // The header marks the body as gzip-compressed; the test expects the decompressed text
            // in onResult.
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zipped.toByteArray());
            }
        });
        server.createContext("/", exchange -> {
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void goodRepliesReachOnSuccessAndFailuresReachOnError() throws Exception {
        Outcome post = send(base + "/echo", "hello".getBytes(StandardCharsets.UTF_8), "application/json");
        assertArrayEquals("got:hello".getBytes(StandardCharsets.UTF_8), post.data);
        assertNull(post.error);
        assertEquals("POST", seen.get("method"));
        assertEquals("application/json", seen.get("type"));
        assertEquals("t1", seen.get("token"));

        // A null body makes send issue a GET with no Content-Type header, and the echo of an empty
        // body is just got:.
        Outcome get = send(base + "/echo", null, null);
        assertEquals("GET", seen.get("method"));
        assertArrayEquals("got:".getBytes(StandardCharsets.UTF_8), get.data);

        // The assertion expects the client to have unpacked the gzip body.
        Outcome zipped = send(base + "/zipped", null, null);
        assertArrayEquals("plain text".getBytes(StandardCharsets.UTF_8), zipped.data);

        // The 404 status reaches onError as the text 404, and onResult never sets data.
        Outcome missing = send(base + "/missing", null, null);
        assertNull(missing.data);
        assertEquals("404", missing.error);

        // Binds a loopback socket on a free port and closes it, leaving a port that nothing
        // listens on; the refused connection is expected to report error 0.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Outcome refused = send("http://127.0.0.1:" + closedPort + "/echo", null, null);
        assertNull(refused.data);
        assertEquals("0", refused.error);
    }

    /**
     * Only onResult and onError mark done; the other callbacks are ignored.
     */
    private static final class Outcome implements HttpRequestListener {
        volatile boolean done;
        byte[] data;
        String error;

        @Override
        public void onError(String error, String info, HttpRequest httpRequest) {
            this.error = error;
            done = true;
        }

        @Override
        public void onRequestEnd(HttpRequest httpRequest) {
        }

        @Override
        public void onResponseStart(HttpRequest httpRequest) {
        }

        @Override
        public void onResult(byte[] data, HttpRequest httpRequest) {
            this.data = data;
            done = true;
        }
    }

    /** Sends as HttpTask does and lets the main looper run until the answer is delivered. */
    private static Outcome send(String url, byte[] body, String type) throws InterruptedException {
        Outcome outcome = new Outcome();
        DripHttpRequest request = new DripHttpRequest();
        request.setListener(outcome);
        // Map.of rejects null values, so without a type the header map holds the token alone.
        request.setHeaders(type == null ? Collections.singletonMap("X-Token", "t1")
                : Map.of("X-Token", "t1", "Content-Type", type));
        if (body == null) {
            request.get(url);
        } else {
            request.post(url, body);
        }
        // Each pass sleeps 10 ms and then runs what is queued on the main looper, so a delivery
        // posted there can happen; at most 1000 passes, about 10 seconds.
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from " + url, outcome.done);
        return outcome;
    }
}
