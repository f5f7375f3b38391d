/*
 * Before each test, a loopback HTTP server is started on a free port and the shared AccountApi
 * configuration is pointed at it, with the old URL kept for the After method to restore. The
 * server records the last request's headers and body. It answers with AES-encrypted JSON, or with
 * plain text busy when status is not 200. The test sends a request, rebuilds the expected
 * signature from the caught headers and decrypts the caught body. It then changes the status to
 * check the error path.
 */
package com.iflytek.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.iflytek.account.api.AesCipher;
import com.iflytek.account.listener.AccountCallback;
import com.iflytek.account.model.ConfigOptions;
import com.iflytek.account.model.Response;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account SDK's requests as the application configures it (ReadAssistantApp.initAccount):
 * signed headers, AES-encrypted body, encrypted answer; a server on 127.0.0.1 stands for the
 * account service and checks what arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    private HttpServer server;
    /**
     * Set by the server's handler thread and read by the test thread once a callback has fired;
     * only the latest request's values are kept.
     */
    private volatile Headers headers;
    private volatile byte[] body;
    /**
     * 200 yields the encrypted reply; any other value is sent as the status, with the body busy.
     */
    private final AtomicInteger status = new AtomicInteger(200);
    private String url;

    @Before
    public void startServer() throws Exception {
        final ConfigOptions config = AccountApi.getInstance().getConfigOptions();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is rebuilt.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
            byte[] answer;
            try {
                // The configured AES key is passed for both key arguments, the same pairing used
                // below to decrypt the request body.
                answer = AesCipher.encrypt("{\"code\":\"000000\",\"desc\":\"ok\",\"data\":{\"msgid\":\"m1\"}}"
                        .getBytes(StandardCharsets.UTF_8), config.getAesKey(), config.getAesKey());
            } catch (Exception e) {
                // The handler may only throw IOException, so a cipher failure is wrapped in an
                // unchecked exception.
                throw new IllegalStateException(e);
            }
            if (status.get() != 200) {
                answer = "busy".getBytes(StandardCharsets.UTF_8);
            }
            // Passing the exact length makes the server send a fixed-length body.
            exchange.sendResponseHeaders(status.get(), answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Read by reflection before setUrl replaces it.
        url = ReflectionHelpers.getField(config, "url");
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // the account API's address as it was: the process-wide AccountApi outlives this test
        AccountApi.getInstance().getConfigOptions().setUrl(url);
    }

    @Test
    public void requestsAreSignedAndEncryptedAndAnswersDecrypted() throws Exception {
        ConfigOptions config = AccountApi.getInstance().getConfigOptions();
        Outcome ok = new Outcome();
        AccountApi.getInstance().sendRegisterSmsCode("13800001111", 5, ok);
        ok.await();

        // the signature: HMAC-SHA1 of method, path, body MD5, type, date and nonce under the secret
        String md5 = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(body), Base64.NO_WRAP);
        assertEquals(md5, headers.getFirst("Content-Md5"));
        // Fields in order, each ending in a newline: the method, the path, an empty field, the
        // body MD5, the content type, the Date and Nonce headers the request carried, and one more
        // empty field.
        String signed = "POST\n/register/phone/sendMsgCode\n\n" + md5 + "\napplication/json\n"
                + headers.getFirst("Date") + "\n" + headers.getFirst("Nonce") + "\n\n";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(config.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = Base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("account " + config.getAccessKeyId() + ":" + sign, headers.getFirst("Authorization"));
        assertEquals("1.0", headers.getFirst("X-Ca-Version"));

        // the body travels encrypted and decrypts to the request
        assertEquals(0, body.length % 16);
        // A padded AES ciphertext is a whole number of 16-byte blocks; decrypting with the same
        // key pair gives JSON whose param and base objects carry the call's arguments and the app
        // id.
        JSONObject request = new JSONObject(new String(AesCipher.decrypt(body, config.getAesKey(), config.getAesKey()),
                StandardCharsets.UTF_8));
        assertEquals("13800001111", request.getJSONObject("param").getString("phone"));
        assertEquals(5, request.getJSONObject("param").getInt("expire"));
        assertEquals(config.getAppId(), request.getJSONObject("base").getString("appid"));

        // the encrypted answer reaches onSuccess decrypted
        assertEquals("000000", ok.response.getCode());
        assertEquals("m1", new JSONObject(ok.response.getData()).getString("msgid"));

        // From here every request gets status 500 with the body busy, which the assertions expect
        // in onError as code and message, with no response.
        status.set(500);
        Outcome failed = new Outcome();
        AccountApi.getInstance().sendRegisterSmsCode("13800001111", 5, failed);
        failed.await();
        assertNull(failed.response);
        assertEquals(500, failed.errorCode);
        assertEquals("busy", failed.message);
    }

    /**
     * Stores whichever callback arrives; done is volatile because the callback may run on a thread
     * other than the one polling in await.
     */
    private static final class Outcome implements AccountCallback {
        volatile boolean done;
        Response response;
        int errorCode;
        String message;

        @Override
        public void onSuccess(Response result) {
            response = result;
            done = true;
        }

        @Override
        public void onError(int code, String msg, Throwable throwable) {
            errorCode = code;
            message = msg;
            done = true;
        }

        void await() throws InterruptedException {
            // Polls every 10 ms, at most 1000 times, so for about 10 seconds.
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            // errorCode stays 0 unless onError set it, so a 0 here requires that onSuccess
            // delivered a response.
            if (errorCode == 0) {
                assertNotNull(response);
            }
        }
    }
}
