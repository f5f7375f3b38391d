/*
 * Initialises VoicePlatform, installs a TrainSession that reports the record permission as
 * granted, and starts training in a VPWebView with a URL template on one host. The same
 * getInitParam prompt then goes through the chrome client twice. From a page on another host, the
 * web view must not load a notifyInitParam URL afterwards. From a page under the training URL, it
 * must.
 */
package com.iflytek.voiceplatform.base.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;

import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.voiceplatform.train.TrainListener;
import com.iflytek.voiceplatform.train.TrainSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The training page's prompt bridge: the page training loads gets its init parameters, a page of another host does not. */
@RunWith(RobolectricTestRunner.class)
public class ComponentPromptHandlerTest {

    @Test
    public void onlyTheTrainingPagesOriginCallsComponents() {
        VoicePlatform.init(RuntimeEnvironment.getApplication(), "YOUR_APP_ID", "YOUR_APP_SECRET");
        VoicePlatform.getTrainProvider().setTrainListener(new TrainSession() {
            @Override
            public void requestRecordPermission(TrainListener listener) {
            }

            @Override
            public boolean hasRecordPermission() {
                return true;
            }
        });
        VPWebView webView = new VPWebView(RuntimeEnvironment.getApplication());
        // The host and path of this template are shared by the second prompt's page and not by the
        // first one's.
        VoicePlatform.getTrainProvider().startTrain(webView, "u1", "tk", "http://voice.example/train-h5-v2/#/?appId={0}&platform={1}&callback={2}",
                VoiceType.PERSON_VOICE_V2, null);
        // After the bridge prefix, the message names a component and a method as a JSON array; the
        // prompt's default value carries the call's arguments.
        String message = "ysvp_sdk_js_callback:[\"JsAbility\",\"getInitParam\"]";

        // The JsPromptResult's confirm handler does nothing, since only what the web view loads is
        // checked.
        webView.getChromeClient().onJsPrompt(webView, "http://other.example/page", message, "[\"{\\\"id\\\":\\\"1\\\"}\"]",
                new JsPromptResult(r -> { }));
        // Idling runs any answer the bridge posted before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(webView).getLastLoadedUrl().contains("notifyInitParam"));

        webView.getChromeClient().onJsPrompt(webView, "http://voice.example/train-h5-v2/#/record", message, "[\"{\\\"id\\\":\\\"1\\\"}\"]",
                new JsPromptResult(r -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("notifyInitParam"));
    }
}
