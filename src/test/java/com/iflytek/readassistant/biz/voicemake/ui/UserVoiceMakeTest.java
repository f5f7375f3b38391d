/*
 * Checks the voice-making screen against the stub server by counting its 1105 and 1104 requests.
 * The first test waits for the voice list and sees the agreement toast while the checkbox is
 * clear. It then ticks the box and expects a token request and a browser screen that carries that
 * token. The second rewrites the cached VIP info as a member allowed one voice and starts training
 * from the add-voice button.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitForVipInfo;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Voice making: my voices come from the server; training starts only with the agreement accepted, with a token from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserVoiceMakeTest {

    @Before
    public void server() {
        StubServer.start();
    }

    @Test
    public void listsVoicesAndStartsTrainingWithServerToken() {
        signIn("13800007201");
        // Taken before the activity is built, so the wait below needs a list request made by this
        // screen.
        long listed = count("1105");
        UserVoiceMakeActivity activity = Robolectric.buildActivity(UserVoiceMakeActivity.class).setup().get();
        waitFor(() -> count("1105") > listed
                && activity.findViewById(R.id.voice_make_not_voice_part).getVisibility() == View.VISIBLE);

        // without the agreement nothing starts
        long tokens = count("1104");
        activity.findViewById(R.id.voice_make_begin_btn).performClick();
        assertEquals("需要先勾选\"我已阅读并接受声音复刻许可及服务协议\"", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.voice_make_agreement_checkbox)).setChecked(true);
        activity.findViewById(R.id.voice_make_begin_btn).performClick();
        // The one-slot array lets the lambda keep the intent once found; the || stops
        // getNextStartedActivity from being called again after it has returned one.
        Intent[] opened = new Intent[1];
        waitFor(() -> count("1104") > tokens
                && (opened[0] != null || (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(VoiceMakeBrowserActivity.class.getName(), opened[0].getComponent().getClassName());
        // The token the stub server answered is handed to the browser screen as EXTRA_TOKEN.
        assertEquals("stub-train-token", opened[0].getStringExtra("EXTRA_TOKEN"));
    }

    @Test
    public void vipWithoutTrainedVoicesAddsAVoice() {
        signIn("13800007202");
        // Waiting here means the VIP info fetched after sign-in is present to be edited and saved
        // back.
        waitForVipInfo();
        // a VIP member allowed one voice, as the app stores its VIP info
        VipInfo vip = VipInfoManager.getInstance().getUserInfo();
        // vipType "1" with ttsVcnCount 1, saved to the cache, is what the activity then reads as a
        // member allowed one voice.
        vip.vipType = "1";
        vip.ttsVcnCount = 1;
        VipInfoManager.getInstance().saveUserInfoCache(vip);
        long listed = count("1105");
        UserVoiceMakeActivity activity = Robolectric.buildActivity(UserVoiceMakeActivity.class).setup().get();
        waitFor(() -> count("1105") > listed
                && activity.findViewById(R.id.voice_make_not_voice_part).getVisibility() == View.VISIBLE);

        // no voice trained yet: adding one starts training
        long tokens = count("1104");
        // Here the add-voice button, not the begin button, leads to the token request and the
        // browser screen.
        activity.findViewById(R.id.voice_make_add_voice_btn).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> count("1104") > tokens
                && (opened[0] != null || (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(VoiceMakeBrowserActivity.class.getName(), opened[0].getComponent().getClassName());
    }
}
