/*
 * Follows a trained voice from its row on the voice-making screen to its share page and on to
 * WeChat. The tap causes a 1040 request and opens the share activity, which loads a page in a
 * WebView and exposes a script interface. The test calls that interface as the page would: it
 * reads the voice and the token, asks to share, and taps the moments channel. It then checks the
 * 1110 request and the message sent to WeChat.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.installWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.sentToWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.tap;
import static com.iflytek.readassistant.biz.voicemake.ui.VoiceHeadModifyTest.firstRow;
import static com.iflytek.readassistant.biz.voicemake.ui.VoiceHeadModifyTest.trainedVoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.biz.voicemake.model.UserVoiceShareJsInterface;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.share.content.ShareChannelType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Voice making: a trained voice's row opens its share page, whose script shares it to WeChat moments with the server's link. */
@RunWith(RobolectricTestRunner.class)
public class UserVoiceShareTest {

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    @Test
    public void sharesVoiceFromItsSharePageToWeChatMoments() throws Exception {
        signIn("13800007601");
        // Saves the training task, polls the voice list until this speaker id appears, then names
        // the voice. It must follow signIn so the voice belongs to that user.
        trainedVoice("spk-share-page", "分享的声音");
        installWeChat();
        UserVoiceMakeActivity make = Robolectric.buildActivity(UserVoiceMakeActivity.class).setup().get();

        // a tap on the voice asks the server for the page's token (1040) and opens the share page
        long tokens = count("1040");
        firstRow(make).findViewById(R.id.train_voice_item_root).performClick();
        // The one-slot array keeps the started intent once found, so the poll does not call
        // getNextStartedActivity again.
        Intent[] opened = new Intent[1];
        waitFor(() -> count("1040") > tokens
                && (opened[0] != null || (opened[0] = shadowOf(make).getNextStartedActivity()) != null));
        assertEquals(UserVoiceShareActivity.class.getName(), opened[0].getComponent().getClassName());
        // Built from the captured intent, so the share activity receives whatever extras the row's
        // tap put on it.
        UserVoiceShareActivity page = Robolectric.buildActivity(UserVoiceShareActivity.class, opened[0]).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("复刻声音主播：分享的声音"));
        assertEquals("http://share.example/#/", shadowOf((android.webkit.WebView) page.findViewById(R.id.common_browser_web_view)).getLastLoadedUrl());

        // the page's script reads the voice and token, then asks to share the voice
        UserVoiceShareJsInterface script = (UserVoiceShareJsInterface) shadowOf((android.webkit.WebView) page.findViewById(R.id.common_browser_web_view))
                .getJavascriptInterface("UserVoiceShareUtils");
        // The interface answers with JSON strings: the voice carries the speaker id given to
        // trainedVoice, and the token is the stub server's.
        assertEquals("spk-share-page", new JSONObject(script.getUserVoice()).getString("speakerId"));
        assertEquals("stub-tts-token", new JSONObject(script.getTtsToken()).getString("token"));
        long links = count("1110");
        // Called with a JSON body naming the speaker, in the form the page's script would send.
        script.shareUserVoice(new JSONObject().put("speakerId", "spk-share-page").toString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tap(ShareChannelType.WX_TIME_LINE);
        waitFor(() -> count("1110") > links);
        Intent[] sent = new Intent[1];
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        // The shared link starts with the stub's /v/ path, which differs from the page URL
        // asserted above.
        assertTrue(sent[0].getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://share.example/v/"));
        assertEquals(1, sent[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // moments
    }
}
