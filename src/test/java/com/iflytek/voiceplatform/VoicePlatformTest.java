/*
 * Runs an HttpServer on the loopback address at a free port, points ApiConfig at it, and
 * initialises VoicePlatform before each test. The handler stores each request's headers and body
 * and replies with whatever JSON answer holds, so the test sets answer before each call. One
 * successful query checks the parsed total, the signature and app headers recomputed from the
 * stored body, and the JSON fields sent. A reply carrying a non-zero ret_code must then arrive as
 * onError with that code and description. After each test the server stops and ApiConfig's baseUrl
 * is cleared by reflection.
 */
package com.iflytek.voiceplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.voiceplatform.model.VoiceListResponse;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The voice platform's signed requests (VoiceManagerImpl through JsonRequestBuilder and
 * SignedRequest), against a server on 127.0.0.1 that stands for the voice platform.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlatformTest {

    private HttpServer server;
    private volatile Headers headers;
    private volatile byte[] body;
    /**
     * Body of the next reply, read on each request, so the test can change it between calls
     * without restarting the server.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            // The body is read in full before replying, so the test can recompute the signature on
            // exactly these bytes.
            body = exchange.getRequestBody().readAllBytes();
            byte[] out = answer.get().getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 reply, which is what the response
            // body carries.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        VoicePlatform.init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        Field baseUrl = ApiConfig.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        // baseUrl is static, so it is set back to null to keep a later test in this JVM from
        // sending to this stopped server's port.
        baseUrl.set(null, null);
    }

    @Test
    public void requestsCarryTheSignatureAndServerCodesDecideTheOutcome() throws Exception {
        answer.set("{\"base\":{\"ret_code\":\"000000\"},\"user_voices\":[],\"has_more\":false,\"total\":3}");
        Outcome<VoiceListResponse> ok = new Outcome<>();
        VoicePlatform.getMainProvider().queryVoices("u1", "tk", 0, 20, ok);
        ok.await();
        // The reply says total 3 while user_voices is empty, so the total is taken from the
        // answer, not counted.
        assertEquals(3, ok.result.getTotal());
        assertNull(ok.errorCode);

        // X-Sign = md5(secret + X-Cur-Time + md5(body)), on the exact body sent
        String time = headers.getFirst("X-Cur-Time");
        String expected = FileDigest.digest(AppContext.getAppSecret() + time
                + FileDigest.md5BytesHex(body).toLowerCase()).toLowerCase();
        assertEquals(expected, headers.getFirst("X-Sign"));
        assertEquals("tk", headers.getFirst("X-Token"));
        assertEquals("appid=YOUR_APP_ID;portal=android", headers.getFirst("X-App-Info"));
        // The body is parsed as UTF-8 JSON; queryVoices' user id and count arguments appear as
        // third_user_id and count.
        JSONObject sent = new JSONObject(new String(body, StandardCharsets.UTF_8));
        assertEquals("u1", sent.getString("third_user_id"));
        assertEquals(20, sent.getInt("count"));

        // The reply still comes with HTTP 200, so only the ret_code inside it can send this call
        // to onError with ret_code and ret_desc as given.
        answer.set("{\"base\":{\"ret_code\":\"600201\",\"ret_desc\":\"bad sign\"}}");
        Outcome<VoiceListResponse> refused = new Outcome<>();
        VoicePlatform.getMainProvider().queryVoices("u1", "tk", 0, 20, refused);
        refused.await();
        assertNull(refused.result);
        assertEquals("600201", refused.errorCode);
        assertEquals("bad sign", refused.errorDesc);
    }

    /**
     * done is volatile and written last in each callback, so once await sees it true, the fields
     * written before it are visible too.
     */
    private static final class Outcome<T> implements IActionResultListener<T> {
        volatile boolean done;
        T result;
        String errorCode;
        String errorDesc;

        @Override
        public void onResult(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorDesc) {
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
            done = true;
        }

        @Override
        public void onCancel() {
            done = true;
        }

        void await() throws InterruptedException {
            // Up to 1000 rounds of a 10 ms sleep plus a main-looper idle, roughly 10 seconds,
            // before failing with "no answer".
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
        }
    }
}
