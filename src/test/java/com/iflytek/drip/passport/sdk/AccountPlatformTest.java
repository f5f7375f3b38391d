/*
 * Before each test, the stub server is started and reset, and AccountPlatform is initialized on
 * the Robolectric application with a configuration built by the builder. The test sends two
 * verification-code requests. A valid phone number is recorded by the stub and not refused. A
 * two-digit number is refused with the server's own code and message. Outcome waits for either
 * login callback while running the main looper.
 */
package com.iflytek.drip.passport.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.AccountPlatformConfig.AccountPlatformConfigBuilder;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The passport protobuf requests (sending a verification code), configured as AppLoader does it,
 * against the local server replacement: "000000" reaches the result, any other code the error
 * with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPlatformTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        AccountPlatformConfigBuilder builder = new AccountPlatformConfigBuilder();
        builder.withAid("YOUR_DRIP_AID");
        builder.withDownloadId("YOUR_DOWNLOAD_ID");
        builder.withDebugMode(false);
        AccountPlatform.initialize(RuntimeEnvironment.getApplication(), builder.build());
    }

    @Test
    public void serverCodeDecidesBetweenResultAndError() throws Exception {
        Outcome sent = new Outcome();
        // The first argument is null here, and the number is passed apart from its +86 prefix.
        AccountPlatform.sendVerifyCode(null, "+86", "13800002222", VerifyScene.LOGIN, sent);
        sent.await();
        assertNull(sent.errorCode);
        // A non-null code shows the stub received the request for this number.
        assertNotNull(StubServer.lastMessageCode("13800002222"));

        Outcome refused = new Outcome();
        AccountPlatform.sendVerifyCode(null, "+86", "12", VerifyScene.LOGIN, refused);
        refused.await();
        // The server's error code and message are passed to onLoginFailure unchanged.
        assertEquals("020001", refused.errorCode);
        assertEquals("invalid phone number", refused.message);
    }

    private static final class Outcome implements LoginCallback {
        volatile boolean done;
        String errorCode;
        String message;

        @Override
        public void onLoginSuccess(AccountAndUserInfo accountAndUserInfo) {
            done = true;
        }

        @Override
        public void onLoginFailure(String errCode, String msg) {
            errorCode = errCode;
            message = msg;
            done = true;
        }

        void await() throws InterruptedException {
            // At most 2000 passes of 10 ms, about 20 seconds, each followed by a run of the main
            // looper's queue.
            for (int i = 0; i < 2000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
        }
    }
}
