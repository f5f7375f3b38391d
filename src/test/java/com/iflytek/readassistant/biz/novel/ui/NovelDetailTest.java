package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;

import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.novel.model.request.GetAllBookRequestHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.resultlistener.IResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NovelDetailTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void probe() {
        ShadowLog.stream = System.out;
        com.iflytek.ys.core.log.SdkLog.setEnabled(true);
        org.robolectric.Robolectric.buildActivity(BookShelfActivity.class).setup();
        idle();
        AtomicReference<Object> got = new AtomicReference<>();
        new GetAllBookRequestHelper().sendRequest(0, 20, new IResultListener<ListResponseResult<CardsInfo>>() {
            public void onResult(ListResponseResult<CardsInfo> r, long id) { got.set(r); }
            public void onError(String c, String d, long id) { got.set(c + " " + d); }
            public void onCancel(long id) { got.set("cancel"); }
        });
        for (int i = 0; i < 300 && got.get() == null; i++) { idle(); try { Thread.sleep(10); } catch (InterruptedException e) { } }
        System.out.println("PROBE got=" + got.get() + " reqs=" + StubServer.requests());
    }
}
