/*
 * Starts and resets StubServer and sets up EnvironmentInfo before each test, then collects every
 * callback into one thread-safe list. The resource test sends DownResXmlRequest for resource 36
 * and expects a parsed XML document with a success status and five res entries, the first named
 * xiaopei. The failure test sends a download task to a client.example path and expects exactly an
 * error with code 404 followed by finish, with no result. Both tests wait by polling the list
 * while idling the main looper.
 */
package com.iflytek.ys.core.http.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.readassistant.biz.resource.DownResXmlRequest;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.http.factory.DownloadTaskFactory;
import com.iflytek.ys.core.http.listener.HttpTaskListener;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * ys's http stack (HttpTask over HttpSimpleRequestImpl and NetworkClient) against the server
 * replacement: the offline-voice list the voice install asks for, and a failing exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    /**
     * Holds documents, error ids and event names in arrival order; copy-on-write because callbacks
     * come from a network thread while the test thread reads.
     */
    private final List<Object> heard = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() {
        StubServer.start();
        // reset follows start so each test begins from the server's reset state, whether or not
        // the server was already running.
        StubServer.reset();
        // the device and network environment the requests check, as the app's start sets it
        // (not left to an earlier test of this JVM to have started the app)
        EnvironmentInfo.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void resourceRequestListsTheOfflineVoices() {
        DownResXmlRequest request = new DownResXmlRequest();
        request.setCallback(new BaseRequest.EmptyCallback<XmlDocument>() {
            @Override
            public void onSuccess(XmlDocument document) {
                heard.add(document);
            }

            @Override
            public void onFailure(String errorId) {
                heard.add(errorId);
            }
        });
        request.requestResource(36);
        waitForCallbacks(1);

        // The cast throws ClassCastException if onFailure stored an error id string instead of a
        // document.
        XmlElement root = ((XmlDocument) heard.get(0)).getRoot();
        assertEquals("000000", XmlUtils.getChildText(root, "status"));
        List<XmlElement> res = root.getChildren("res");
        assertEquals(5, res.size());
        assertEquals("xiaopei", XmlUtils.getChildText(res.get(0), "name"));
        assertTrue(XmlUtils.getChildText(res.get(0), "linkurl").endsWith("offline/xiaopei.zip"));
    }

    @Test
    public void failedExchangeEndsInOnErrorThenOnFinish() {
        // The URL is not given here; executeUrl sets it before start.
        HttpTask task = DownloadTaskFactory.create(0, null);
        task.setListener(new HttpTaskListener() {
            @Override
            public void onStart(HttpTask task) {
            }

            @Override
            public void onError(String errorCode, String errorDescription, HttpTask task) {
                heard.add("error " + errorCode);
            }

            @Override
            public void onFinish(HttpTask task) {
                heard.add("finish");
            }

            @Override
            public void onResult(byte[] result, HttpTask task) {
                heard.add("result");
            }
        });
        task.executeUrl("http://client.example/resource/none");
        // start only launches the exchange; its callbacks arrive later on another thread, hence
        // the wait.
        assertNotNull(task.start());
        waitForCallbacks(2);
        // The order matters: onError comes before onFinish, and onResult never fires.
        assertEquals("[error 404, finish]", heard.toString());
    }

    /** The answers come on a network thread; bounded wait, idling the main looper meanwhile. */
    private void waitForCallbacks(int count) {
        // At most 1000 rounds of a main-looper idle and a 10 ms sleep, roughly 10 seconds.
        for (int i = 0; i < 1000 && heard.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The count is asserted exactly, so callbacks beyond count that arrived by the time the
        // loop ended also fail the test, with the list shown.
        assertEquals(heard.toString(), count, heard.size());
    }
}
