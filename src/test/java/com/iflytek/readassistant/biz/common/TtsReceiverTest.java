package com.iflytek.readassistant.biz.common;

import static com.iflytek.readassistant.biz.common.CommonTests.playingSource;
import static com.iflytek.readassistant.biz.common.CommonTests.playingText;
import static com.iflytek.readassistant.biz.common.CommonTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The input method sends text to read aloud (action app.custom.permission.START_TTS) to the
 * receiver the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsReceiverTest {

    private static final String TEXT = "输入法里的这段文字要被朗读出来，一句接着一句。";
    private static final String IME = "com.iflytek.inputmethod";

    private Application app;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        CommonTests.copyReadDefaults();
        Object ctl = com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl.getInstance();
        Object views = org.robolectric.util.ReflectionHelpers.getField(ctl, "mBroadcastViews");
        System.err.println("DBGVIEWS " + org.robolectric.util.ReflectionHelpers.getField(views, "mBroadcastViewList") + " playlist=" + ((com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl) ctl).getPlayListSize());
    }

    @After
    public void tearDown() {
        CommonTests.stopPlayer();
    }

    private void send(String from, int action, String text, int contentType, int version) {
        Intent intent = new Intent("app.custom.permission.START_TTS");
        if (from != null) {
            intent.putExtra("from", from);
        }
        intent.putExtra("action", action);
        if (text != null) {
            intent.putExtra("ttsContent", text);
        }
        intent.putExtra("contentType", contentType);
        intent.putExtra("version", version);
        app.sendBroadcast(intent);
        until(() -> false, 100);
    }

    @Test
    public void textFromTheInputMethodIsReadAloud() {
        send(IME, 0, TEXT, 0, 9600);
        assertTrue(until(() -> TEXT.equals(playingText()), 10000));
        assertEquals("copy_read", playingSource());
        assertTrue("read aloud", until(() -> DocumentManager.getInstance().isPlaying()
                || ShadowToast.showedToast("播报完毕"), 10000));
    }

    @Test
    public void senderActionsAndVersions() {
        // only the input method is listened to
        send("com.other.app", 0, TEXT, 0, 9600);
        send(null, 0, TEXT, 0, 9600);
        send(IME, 0, "", 0, 9600);
        assertFalse(until(() -> DocumentManager.getInstance().isPlaying(), 500));

        // typed text (contentType 1) is kept as the user's own; an input method older than 9588
        // (or one whose version is unknown) gets the wait hint
        send(IME, 0, TEXT, 1, 0);
        for (android.widget.Toast t : shadowOf(app).getShownToasts()) System.err.println("DBGTOAST " + System.identityHashCode(t) + " " + org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text"));
        assertTrue(ShadowToast.showedToast("请稍候，朗读时会出现在通知栏"));
        assertTrue(until(() -> "user_edit".equals(playingSource()), 10000));

        // stop
        send(IME, 1, null, 0, 9600);
        assertTrue(until(() -> !DocumentManager.getInstance().isPlaying(), 3000));

        // copy dialog: only from input method 9472 on
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what reading opened
        }
        send(IME, 3, TEXT, 0, 9471);
        assertNull(shadowOf(app).getNextStartedActivity());
        send(IME, 3, TEXT, 0, 9472);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals(CopyReadDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(TEXT, dialog.getStringExtra("clipboard_info"));
    }
}
