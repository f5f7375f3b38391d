package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpeakerChooseTest {

    private final Playback.AudioGate gate = new Playback.AudioGate();
    private ActivityController<BroadcastActivity> screen;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ShadowAudioTrack.addAudioDataListener(gate);
    }

    @After
    public void tearDown() {
        gate.open();
        DocumentManager.getInstance().stop(true);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ShadowAudioTrack.removeAudioDataListener(gate);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explore() {
        com.iflytek.ys.core.log.SdkLog.setEnabled(true); org.robolectric.shadows.ShadowLog.stream = System.out;
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        BroadcastActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> UserVoiceManager.getInstance().getVoices().size() == 3);
        System.out.println("VIPINFO " + VipInfoManager.getInstance().getUserInfo());
        View button = activity.findViewById(R.id.play_or_pause_btn);
        gate.open();
        play(document("散步", "今天天气很好，适合出门散步。"));
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.speaker_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        speaker(ShadowDialog.getLatestDialog(), "晓峰").performClick();
        idle(100);
        System.out.println("AFTER CHOICE1 playing=" + DocumentManager.getInstance().isPlaying() + " name=" + ((TextView) activity.findViewById(R.id.tv_broadcast_speaker_name)).getText());
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        gate.close();
        activity.findViewById(R.id.speaker_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        speaker(ShadowDialog.getLatestDialog(), "晓梅").performClick();
        idle(100);
        button.performClick();
        waitFor(() -> button.isSelected());
        System.out.println("AFTER CHOICE2 playing=" + DocumentManager.getInstance().isPlaying() + " name=" + ((TextView) activity.findViewById(R.id.tv_broadcast_speaker_name)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        System.out.println("AFTER 29s playing=" + DocumentManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle(300);
        System.out.println("AFTER 31s playing=" + DocumentManager.getInstance().isPlaying() + " toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + ShadowDialog.getLatestDialog());
    }

    static View speaker(Dialog dialog, String name) {
        return find(dialog.getWindow().getDecorView(), name);
    }

    static View find(View v, String name) {
        if (v.getId() == R.id.speaker_name && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
