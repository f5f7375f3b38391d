package com.iflytek.readassistant.biz.detailpage.ui.copy;

import static com.iflytek.readassistant.biz.detailpage.ui.BrowserActivityTest.reading;
import static com.iflytek.readassistant.biz.detailpage.ui.BrowserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.common.RadioSettingActivity;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Copy-read: text copied while the app is in the background offers the copy-read dialog
 * (CopyReadDialogActivity), which reads it aloud; the copy-read settings decide which copies do.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyReadTest {

    private static final String TEXT = "晚上下了一场小雨，空气变得清新，街道也安静了下来。";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        AppLoader.getInstance().initApp();
    }

    @After
    public void tearDown() {
        DocumentManager.getInstance().stop(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Something is copied; the keep-alive service hands the clipboard change to the action protocol. */
    static Intent copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text));
        ModuleFactory.getModule(ActionProtocolRoute.class).handleClipboardAction();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void copiedTextOffersTheDialogWhichReadsIt() throws Exception {
        Intent intent = copy(TEXT);
        assertEquals(CopyReadDialogActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CopyReadDialogActivity> shown = Robolectric.buildActivity(CopyReadDialogActivity.class, intent).setup();
        CopyReadDialogActivity dialog = shown.get();

        dialog.findViewById(R.id.copy_read_dialog_play_btn).performClick();
        waitFor(() -> reading());
        assertEquals(TEXT, DocumentManager.getInstance().getCurrentReadable().getContent());
        assertTrue(dialog.isFinishing());
        shown.pause().stop().destroy();
    }

    @Test
    public void settingsDecideWhichCopiesAreOffered() throws Exception {
        // the settings page, then the user leaves the app (copies only count while it is in the background)
        ActivityController<CopyReadSettingActivity> page = Robolectric.buildActivity(CopyReadSettingActivity.class).setup().pause().stop();
        CopyReadSettingActivity settings = page.get();
        // by default text of 10 characters or more is offered
        assertTrue(((RadioButton) settings.limitRadioGroup.findViewById(2)).isChecked());
        assertEquals(10, CopyReadPrefs.getTextLimit());

        // copied text switched off: no dialog, and the length choice is hidden
        settings.findViewById(R.id.btn_switch_read_copy_text).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.layout_copy_read_text_limit_setting).getVisibility());
        assertNull(copy(TEXT));

        // on again, only text over 50 characters: this text is too short, while a link is still offered
        settings.findViewById(R.id.btn_switch_read_copy_text).performClick();
        ((RadioButton) settings.limitRadioGroup.findViewById(3)).setChecked(true);
        assertEquals(50, CopyReadPrefs.getTextLimit());
        assertNull(copy(TEXT));
        Intent link = copy("http://s1.readapp.example/article/a2.html");
        assertEquals(CopyReadDialogActivity.class.getName(), link.getComponent().getClassName());

        // the radio setting screen with the copy-read choices sets the limit the settings page keeps
        Intent radio = new Intent(RuntimeEnvironment.getApplication(), RadioSettingActivity.class)
                .putExtra("EXTRA_TITLE", "字数范围")
                .putExtra("EXTRA_LIST", CopyReadOptions.getOptions())
                .putExtra("EXTRA_INDEX", CopyReadOptions.indexOfOption(CopyReadPrefs.getTextLimit()));
        ActivityController<RadioSettingActivity> choose = Robolectric.buildActivity(RadioSettingActivity.class, radio).setup();
        ((RadioButton) choose.get().findViewById(1)).setChecked(true);
        choose.pause().stop().destroy();
        assertEquals(0, CopyReadPrefs.getTextLimit());
        assertEquals(CopyReadDialogActivity.class.getName(), copy("你好").getComponent().getClassName());
        page.destroy();
    }
}
