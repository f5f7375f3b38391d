package com.iflytek.readassistant.wxapi;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.shareToWeChatFriend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.stubserver.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a share comes back to WXEntryActivity, which hands it to the SDK and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @org.junit.After
    public void signOut() {
        // the next test class of this JVM finds no user of this one
        com.iflytek.readassistant.biz.session.user.UserSessionManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent WeChat sends back after a share, built with the SDK's own message channel. */
    private static Intent answer(String transaction, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // sent from WeChat's package (installed with its certificate by the test's setup)
        MMessageActV2.send(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && WXEntryActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("the SDK sent no answer to WXEntryActivity");
    }

    @Test
    public void shareAnswersOkCancelDeniedCloseTheCallbackScreenSilently() {
        signIn("13800007201");
        com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitForVipInfo();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent sent = shareToWeChatFriend(host, "回调的文章");
        String transaction = sent.getStringExtra("_wxapi_basereq_transaction");
        assertNotNull(transaction);
        shadowOf(Looper.getMainLooper()).idle();
        // the upload's answer also sends the user data refresh (2003) and the share report (4001) in the background
        com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor(() -> count("2003") > 0 && count("4001") > 0);
        String toastBefore = ShadowToast.getTextOfLatestToast();
        int requests = StubServer.requests().size();

        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer(transaction, errCode)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // the screen closes at once; the share was reported when it started, nothing more is shown or sent
            assertTrue(entry.isFinishing());
            assertEquals(toastBefore, ShadowToast.getTextOfLatestToast());
            assertEquals(requests, StubServer.requests().size());
        }
        // the same screen reused for a later answer (singleTop) closes too
        org.robolectric.android.controller.ActivityController<WXEntryActivity> reused =
                Robolectric.buildActivity(WXEntryActivity.class, answer(transaction, 0)).setup();
        reused.newIntent(answer(transaction, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(reused.get().isFinishing());
    }
}
