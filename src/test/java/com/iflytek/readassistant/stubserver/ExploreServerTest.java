package com.iflytek.readassistant.stubserver;

import android.os.Looper;
import android.util.Pair;

import com.iflytek.account.AccountApi;
import com.iflytek.account.listener.AccountCallback;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.channel.request.GetUserChannelRequestHelper;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreServerTest {

    static Object await(AtomicReference<Object> ref) throws Exception {
        for (int i = 0; i < 400 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        return ref.get();
    }

    static <T> ResultCallback2<T> cb(AtomicReference<Object> ref) {
        return new ResultCallback2<T>() {
            public void onResult(T r, long id) { ref.set(r == null ? "null" : r); }
            public void onError(String c, String d, long id) { ref.set("error " + c + " " + d); }
            public void onCancel(long id) { ref.set("cancel"); }
        };
    }

    static AccountCallback acb(AtomicReference<Object> ref) {
        return new AccountCallback() {
            public void onSuccess(Response r) { ref.set(r); }
            public void onError(int c, String m, Throwable t) { ref.set("error " + c + " " + m + " " + t); }
        };
    }

    @Test
    public void explore() throws Exception {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication();
        com.iflytek.readassistant.AppLoader.getInstance().initApp();
        AtomicReference<Object> r = new AtomicReference<>();
        new GetUserChannelRequestHelper().requestChannels("1", cb(r));
        Object res = await(r);
        System.out.println("CHANNELS " + res);
        if (res instanceof Pair) {
            for (Object c : (List<?>) ((Pair<?, ?>) res).first) System.out.println("  own " + ((Channel) c).getName());
            for (Object c : (List<?>) ((Pair<?, ?>) res).second) System.out.println("  other " + ((Channel) c).getName());
        }
        r.set(null);
        AccountApi.getInstance().sendLoginSmsCode("13800138000", 600, acb(r));
        System.out.println("SMS " + await(r));
        System.out.println("CODE " + StubServer.lastMessageCode("13800138000"));
        System.out.println("REQUESTS " + StubServer.requests());
    }
}
