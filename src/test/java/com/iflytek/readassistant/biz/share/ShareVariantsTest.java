/*
 * Robolectric tests for share sources other than a freshly written article: the settings row that
 * shares the app, a trained voice shared from the voice page's script interface, and a listen-list
 * item shared from its "more" menu. Each test starts from a reset process and a started stub
 * server, then uses ShareDialogTest's helpers to tap a channel and read what reached WeChat.
 * Request counts are compared around each share. The app share makes no 1006 request, the voice
 * share waits for a 1110 request, and the listen-list share waits for a 1006 request. An unknown
 * voice or a missing app ends in a toast with nothing sent to WeChat.
 */
package com.iflytek.readassistant.biz.share;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitForVipInfo;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.installWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.sentToWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import org.robolectric.shadows.ShadowDialog;

import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.biz.settings.ShareAppSettingView;
import com.iflytek.readassistant.biz.voicemake.model.UserVoiceShareJsInterface;
import com.iflytek.readassistant.biz.voicemake.model.request.ModifyTrainVoiceRequestHelper;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.share.content.ShareChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app and a trained voice shared through the share dialog (the article path is in ShareDialogTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareVariantsTest {

    @Before
    public void server() throws Exception {
        com.iflytek.readassistant.biz.home.Screens.freshProcess();
        StubServer.start();
    }

    @Test
    public void sharesAppFromSettingsRowToWeChatAndRefusesQqNotInstalled() {
        installWeChat();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The baseline proves that sharing the app sends no 1006 request.
        long uploads = count("1006");

        // "我的" row "share the app": the dialog, WeChat friend gets the app's page with no upload
        new ShareAppSettingView(host).performClick();
        tap(ShareChannelType.WX_FRIEND);
        Intent[] sent = new Intent[1];
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        // The app share carries a fixed page address, so it is compared exactly rather than by
        // prefix.
        assertEquals("http://www.shareapp.example", sent[0].getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(uploads, count("1006"));

        // QQ offered by the dialog, but not on this device
        new ShareAppSettingView(host).performClick();
        tap(ShareChannelType.QQ_FRIEND);
        // Only WeChat was installed, so the QQ channel is refused with the not-installed toast and
        // no WeChat intent is started.
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        assertNull(sentToWeChat());
    }

    @Test
    public void sharesTrainedVoiceFromVoicePageWithServerLink() {
        signIn("13800007301");
        installWeChat();
        // the user has a trained voice at the server (named through the app's own request)
        boolean[] named = new boolean[1];
        new ModifyTrainVoiceRequestHelper().sendRequest("spk-share-1", "我的声音", null,
                new com.iflytek.ys.core.resultlistener.IResultListener<Object>() {
                    public void onResult(Object result, long id) { named[0] = true; }
                    public void onError(String code, String msg, long id) { named[0] = true; }
                    public void onCancel(long id) { }
                });
        waitFor(() -> named[0]);
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Baseline for the 1110 count, which must rise before the WeChat intent is read.
        long links = count("1110");

        // the voice page's script asks to share the voice
        new UserVoiceShareJsInterface(host, null).shareUserVoice("{\"speakerId\":\"spk-share-1\"}");
        // The dialog opens after asynchronous work, so the test waits until the latest dialog is a
        // ShareDialog before tapping.
        waitFor(() -> com.iflytek.readassistant.biz.share.ui.ShareDialog.class.isInstance(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        tap(ShareChannelType.WX_FRIEND);
        waitFor(() -> count("1110") > links);
        Intent[] sent = new Intent[1];
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        assertTrue(sent[0].getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://share.example/v/"));

        // a voice the server does not know: no link, "分享失败", nothing to WeChat
        new UserVoiceShareJsInterface(host, null).shareUserVoice("{\"speakerId\":\"spk-unknown\"}");
        waitFor(() -> com.iflytek.readassistant.biz.share.ui.ShareDialog.class.isInstance(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        tap(ShareChannelType.WX_FRIEND);
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sentToWeChat());
    }

    @Test
    public void sharesListenListItemFromItsMoreMenu() {
        signIn("13800007302");
        // The test waits for VIP info before saving, as the document share test also does.
        waitForVipInfo();
        installWeChat();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // a text the user saved to the listen list (the menu offers 分享 for text items, not for web pages)
        MetaData page = MetaDataUtils.createLocalMetaData("听单里的文档", "文档正文：听单里保存的一篇文章。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument(page, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, false, null);
        waitFor(() -> DocumentListController.getInstance().getEntry(page.getOriginId()) != null);
        DocumentItem item = DocumentListController.getInstance().getEntry(page.getOriginId());
        // The baseline is taken after the save, so only the share's own 1006 request ends the
        // wait.
        long uploads = count("1006");

        // the item's "more" menu: 分享, then WeChat friend
        new DocumentItemMoreDialogHelper(host, null).showMoreDialog("category_all", item);
        // findText returns the label view, which may not carry the click listener itself, so the
        // loop climbs to the first ancestor that has one.
        View share = Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        while (!share.hasOnClickListeners()) {
            share = (View) share.getParent();
        }
        share.performClick();
        tap(ShareChannelType.WX_FRIEND);
        waitFor(() -> count("1006") > uploads);
        Intent[] sent = new Intent[1];
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        assertEquals("听单里的文档", sent[0].getStringExtra("_wxobject_title"));
        assertTrue(sent[0].getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://share.example/s/"));
    }
}
