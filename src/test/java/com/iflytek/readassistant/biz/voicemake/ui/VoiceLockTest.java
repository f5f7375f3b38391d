package com.iflytek.readassistant.biz.voicemake.ui;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.clickText;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.idle;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.AddArticleActivity;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.VoicePasswordDialog;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice making: the voice-lock password is set (twice alike), asked before a locked trained voice reads and before the lock is switched off, and refused when wrong. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLockTest {

    private static final String LOCK_KEY = "com.iflytek.readassistant.KEY_USER_VOICE_LOCK_INFO";

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    @Test
    public void setsLockWithPasswordAndUnlocksOnlyWithIt() {
        signIn("13800007401");
        VoiceHeadModifyTest.trainedVoice("spk-lock-1", "上锁的声音");
        // "我的个人主播" -> the lock icon opens the lock settings
        UserVoiceMakeActivity make = Robolectric.buildActivity(UserVoiceMakeActivity.class).setup().get();
        make.findViewById(R.id.iv_voice_make_lock).performClick();
        Intent opened = shadowOf(make).getNextStartedActivity();
        assertEquals(UserVoiceLockActivity.class.getName(), opened.getComponent().getClassName());
        UserVoiceLockActivity lock = Robolectric.buildActivity(UserVoiceLockActivity.class, opened).setup().get();
        View lockSwitch = lock.findViewById(R.id.iv_voice_lock_switch);
        assertFalse(lockSwitch.isSelected());

        // no password yet: asked twice; two different entries are refused and nothing is stored
        lockSwitch.performClick();
        type(lock.getString(R.string.voice_password_first_hint), "123456");
        type(lock.getString(R.string.voice_password_second_hint), "654321");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消设置");
        assertFalse(lockSwitch.isSelected());
        assertTrue(FlySettings.getSettings().getString(LOCK_KEY, "").isEmpty());

        lockSwitch.performClick();
        type(lock.getString(R.string.voice_password_first_hint), "123456");
        type(lock.getString(R.string.voice_password_second_hint), "123456");
        assertEquals("本地口令已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(lockSwitch.isSelected());
        assertFalse(FlySettings.getSettings().getString(LOCK_KEY).contains("123456")); // only its digest

        // reading with the locked trained voice asks the password first: wrong, nothing is read; right, it is read
        waitFor(() -> UserTrainVoiceManager.getInstance().getTrainedVoiceInfos() != null); // the voice list (1105) has come
        SpeakerManager.getInstance().saveRecentSpeaker(UserTrainVoiceManager.getInstance().getTrainedVoiceInfos().get(0));
        VipInfoManager.getInstance().requestVipInfo(); // the user's rights, which the editor reads
        waitFor(() -> VipInfoManager.getInstance().getUserInfo() != null && VipInfoManager.getInstance().getUserInfo().vipType != null);
        AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class).setup().get();
        add.findViewById(R.id.add_article_edit_part).performClick();
        ArticleEditActivity edit = Robolectric.buildActivity(ArticleEditActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).setText("用我的声音读这一段。");
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        type(null, "222222");
        assertNull(DocumentManager.getInstance().getCurrentReadable());
        clickText(shown("本地口令错误，请重试！").getWindow().getDecorView(), "重试");
        type(null, "123456");
        waitFor(() -> DocumentManager.getInstance().getCurrentReadable() != null);
        DocumentManager.getInstance().stop(true);

        // switching off asks the password: a wrong one keeps the lock on and offers a retry
        lockSwitch.performClick();
        type(null, "111111");
        assertTrue(lockSwitch.isSelected());
        clickText(shown("本地口令错误，请重试！").getWindow().getDecorView(), "重试");
        type(null, "123456");
        assertEquals("本地口令已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(lockSwitch.isSelected());

        // the screen opened again shows the stored state; switching on again keeps the password set before
        UserVoiceLockActivity again = Robolectric.buildActivity(UserVoiceLockActivity.class, opened).setup().get();
        assertFalse(again.findViewById(R.id.iv_voice_lock_switch).isSelected());
        again.findViewById(R.id.iv_voice_lock_switch).performClick();
        assertTrue(again.findViewById(R.id.iv_voice_lock_switch).isSelected());
    }

    /** The dialog on screen that shows text. */
    private static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Types a password into the password dialog on screen (whose title is title, when given). */
    private static void type(String title, String password) {
        idle();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof VoicePasswordDialog && shown.isShowing() ? shown : dialog;
        }
        assertTrue("no password dialog; toast " + ShadowToast.getTextOfLatestToast(), dialog != null);
        VoicePasswordDialog passwordDialog = (VoicePasswordDialog) dialog;
        if (title != null) {
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        }
        passwordDialog.getPasswordEdit().setText(password);
        idle();
    }
}
