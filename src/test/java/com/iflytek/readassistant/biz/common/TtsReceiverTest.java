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
import android.os.Looper;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        CommonTests.copyReadDefaults();
    }

    @After
    public void tearDown() {
        CommonTests.stopPlayer();
    }

    private void send(String from, int action, String text, int contentType, int version) {
        app.sendBroadcast(intent(from, action, text, contentType, version));
        until(() -> false, 100);
    }

    private static Intent intent(String from, int action, String text, int contentType, int version) {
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
        return intent;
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
        // (or one whose version is unknown) gets the wait hint as the text arrives: checked task by
        // task, as the app's one shared toast shows "播报完毕" instead once the short text is read
        app.sendBroadcast(intent(IME, 0, TEXT, 1, 0));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean hint = false;
        while (!hint && !main.isIdle()) {
            main.runOneTask();
            hint = ShadowToast.showedToast("请稍候，朗读时会出现在通知栏");
        }
        assertTrue(hint);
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
