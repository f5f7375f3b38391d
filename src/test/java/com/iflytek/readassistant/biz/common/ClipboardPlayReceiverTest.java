package com.iflytek.readassistant.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.app.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * A copy while the app is in the background opens the copy-read dialog (clipboard protocol); the
 * input method's app.custom.action.SHOW_COPY_DIALOG (action 0) tells the app that it shows the
 * copy itself, so the app's dialog stays closed for that copy.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPlayReceiverTest {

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
        PackageInfo ime = new PackageInfo();
        ime.packageName = IME;
        shadowOf(app.getPackageManager()).installPackage(ime);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing from earlier tests
        }
        // the app is in the background: none of its screens (of earlier tests) is shown
        while (ActivityStack.getInstance().getTopActivity() != null) {
            ActivityStack.getInstance().pop(ActivityStack.getInstance().getTopActivity());
        }
    }

    /**
     * The user copies a text; the clipboard change reaches the app's clipboard protocol (as the
     * keep-alive service hands it on); the 200 ms wait for the input method passes.
     */
    private Intent copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text));
        ModuleFactory.getModule(ActionProtocolRoute.class).handleClipboardAction();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity();
    }

    private void imeSays(String from, int action) {
        Intent intent = new Intent("app.custom.action.SHOW_COPY_DIALOG");
        intent.putExtra("from", from);
        intent.putExtra("action", action);
        app.sendBroadcast(intent);
    }

    @Test
    public void copyDialogOpensUnlessTheInputMethodShowsIt() {
        String text = "这是一段从别的应用里复制出来的文字，足够长。";
        Intent dialog = copy(text);
        assertNotNull(dialog);
        assertEquals(CopyReadDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(text, dialog.getStringExtra("clipboard_info"));

        imeSays(IME, 0);
        assertNull(copy("输入法自己朗读这段复制的文字，应用不再弹窗。"));
    }

    @Test
    public void onlyTheInputMethodsActionZeroHoldsOneCopyBack() {
        String text = "第二段复制的文字，同样足够长可以朗读。";
        // another sender, another action: the dialog still opens
        imeSays("com.other.app", 0);
        assertNotNull(copy(text));
        imeSays(IME, 1);
        assertNotNull(copy(text));

        // held back for one copy only, and for one second at most
        imeSays(IME, 0);
        assertNull(copy(text));
        assertNotNull(copy(text));
        imeSays(IME, 0);
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        assertNotNull(copy(text));
    }
}
