/*
 * Drives the app's own request helpers and account API against StubServer, which is started, with
 * the app initialised, before each test. The channel test uploads an order of two channel ids,
 * reads the channels back, and checks that the first list keeps that order and the second list
 * leaves those names out. The sign-in test asks for a message code for a fresh phone number and
 * reads the issued code from StubServer. It then checks, in order, a wrong code, another phone,
 * the right code, and a second use of the right code. Answers arrive asynchronously, so each step
 * polls a holder until it is filled.
 */
package com.iflytek.readassistant.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.iflytek.account.AccountApi;
import com.iflytek.account.listener.AccountCallback;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.biz.channel.request.GetUserChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.request.UploadUserChannelRequestHelper;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The server replacement as the app's own request classes reach it: the business requests (nano
 * protobuf, gzip and the app's cipher) are decoded and answered from what was sent, and the
 * sign-in message code is issued and checked.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    @Before
    public void startApp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        StubServer.start();
        // as the first screen does (BaseActivity.onCreate): device info, uid, account platform
        AppLoader.getInstance().initApp();
    }

    @Test
    public void businessRequestsAreDecodedAndAnsweredFromWhatWasSent() throws Exception {
        // cmd 2006 /user: the user's channel order 生活 (4), 科技 (2)
        List<ChannelRequestInfo> order = new ArrayList<>();
        for (String id : new String[]{"4", "2"}) {
            ChannelRequestInfo info = new ChannelRequestInfo();
            info.setChannelId(id);
            // Every entry is sent with type "1", the same string passed to requestChannels below.
            info.setType("1");
            order.add(info);
        }
        AtomicReference<Object> uploaded = new AtomicReference<>();
        new UploadUserChannelRequestHelper().uploadChannels(order, callback(uploaded));
        // An error would be stored as "error code desc" and show up as the mismatching value here.
        assertEquals("000000", await(uploaded));

        // cmd 2004 /user answers that order back, the rest of the channels as the others
        AtomicReference<Object> channels = new AtomicReference<>();
        new GetUserChannelRequestHelper().requestChannels("1", callback(channels));
        Object answer = await(channels);
        // The message is the answer itself, so an "error ..." or "cancel" string from callback()
        // appears in the failure text.
        assertTrue(String.valueOf(answer), answer instanceof Pair);
        @SuppressWarnings("unchecked")
        Pair<List<Channel>, List<Channel>> pair = (Pair<List<Channel>, List<Channel>>) answer;
        // first holds the uploaded channels in the order sent (id 4, then 2), and second holds the
        // rest, which must not repeat any of them.
        assertEquals(Arrays.asList("生活", "科技"), names(pair.first));
        assertTrue(names(pair.second).containsAll(Arrays.asList("推荐", "文化")));
        assertFalse(names(pair.second).contains("生活"));
    }

    @Test
    public void signInCodeIsIssuedCheckedAndGoodOnce() throws Exception {
        // For a non-negative nanoTime the suffix lies in 10000..19999; for example, a nanoTime
        // ending in 4321 gives 13800114321. This makes runs in one JVM unlikely to reuse a phone
        // that already has a code.
        String phone = "138001" + (System.nanoTime() % 10000 + 10000);
        Outcome sent = new Outcome();
        AccountApi.getInstance().sendLoginSmsCode(phone, 600, sent);
        assertEquals("000000", sent.await().getCode());
        // Each verify call below passes this msgid back together with a phone and a code.
        String msgid = new JSONObject(sent.response.getData()).getString("msgid");
        // The code is read from StubServer by phone number rather than from any message.
        String code = StubServer.lastMessageCode(phone);
        assertNotNull(code);

        // Adding one and wrapping to six digits always gives a different code: "123456" becomes
        // "123457" and "999999" becomes "000000".
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        Outcome refused = new Outcome();
        AccountApi.getInstance().verifyLoginSmsCodeDefault(phone, wrong, msgid, refused);
        assertEquals("020011", refused.await().getCode());

        Outcome otherPhone = new Outcome();
        AccountApi.getInstance().verifyLoginSmsCodeDefault("13900000000", code, msgid, otherPhone);
        // The right code with another phone is answered with a code different from the wrong-code
        // answer, so the check covers the phone as well as the code.
        assertEquals("020010", otherPhone.await().getCode());

        Outcome signedIn = new Outcome();
        AccountApi.getInstance().verifyLoginSmsCodeDefault(phone, code, msgid, signedIn);
        assertEquals("000000", signedIn.await().getCode());
        JSONObject user = new JSONObject(signedIn.response.getData());
        assertEquals(phone, user.getString("phone"));
        assertFalse(user.getString("session").isEmpty());

        Outcome again = new Outcome();
        AccountApi.getInstance().verifyLoginSmsCodeDefault(phone, code, msgid, again);
        // Only inequality is asserted: a code already used must not sign in again, whatever
        // refusal code comes back.
        assertNotEquals("000000", again.await().getCode());
    }

    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    /**
     * Every outcome is stored as non-null so that await can tell it arrived. A null result becomes
     * "null", and errors and cancels become strings.
     */
    private static <T> ResultCallback2<T> callback(AtomicReference<Object> ref) {
        return new ResultCallback2<T>() {
            public void onResult(T result, long id) {
                ref.set(result == null ? "null" : result);
            }

            public void onError(String code, String desc, long id) {
                ref.set("error " + code + " " + desc);
            }

            public void onCancel(long id) {
                ref.set("cancel");
            }
        };
    }

    /**
     * Polls up to 500 times, each round running main-looper work due within 10 ms and then
     * sleeping 10 ms, about 5 seconds in all. Answers posted to the main looper are delivered by
     * the idleFor calls. Returns null if nothing came.
     */
    private static Object await(AtomicReference<Object> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return ref.get();
    }

    /**
     * AccountCallback holder whose fields are volatile because the callbacks may run on another
     * thread while await polls them.
     */
    private static final class Outcome implements AccountCallback {
        volatile Response response;
        volatile String error;

        @Override
        public void onSuccess(Response result) {
            response = result;
        }

        @Override
        public void onError(int code, String msg, Throwable throwable) {
            error = code + " " + msg;
        }

        Response await() throws InterruptedException {
            for (int i = 0; i < 500 && response == null && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // An error callback still fails here, with its code and message in the assertion text.
            assertNotNull("no answer: " + error, response);
            return response;
        }
    }
}
