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
        android.animation.ValueAnimator.setDurationScale(0f);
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
        waitFor(() -> VipInfoManager.getInstance().getUserInfo().getVipType() != null);
        com.iflytek.ys.core.log.SdkLog.setEnabled(true);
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
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        idle(1000);
        System.out.println("TOASTS " + toasts + " -> " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast() + " playing=" + DocumentManager.getInstance().isPlaying());
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        gate.close();
        activity.findViewById(R.id.speaker_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        speaker(ShadowDialog.getLatestDialog(), "晓梅").performClick();
        idle(100);
        try {
            Class<?> clock = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock");
            Class<?> listener = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
            Object l = java.lang.reflect.Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener}, (proxy, m, args) -> {
                if ("onClockAdvanced".equals(m.getName())) { StringBuilder b = new StringBuilder("CLOCKJUMP " + args[0] + " " + Thread.currentThread().getName()); for (StackTraceElement e : Thread.currentThread().getStackTrace()) { if (e.getClassName().startsWith("com.iflytek") || e.getClassName().startsWith("android")) b.append(" < " + e); } System.out.println(b); }
                return null; });
            java.lang.reflect.Method add = clock.getDeclaredMethod("addListener", listener);
            add.setAccessible(true);
            add.invoke(null, l);
        } catch (Exception e) { throw new RuntimeException(e); }
        long t0 = android.os.SystemClock.uptimeMillis();
        button.performClick();
        System.out.println("CLOCK after click " + (android.os.SystemClock.uptimeMillis() - t0));
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(50); } catch (InterruptedException e) { } System.out.println("CLOCK " + (android.os.SystemClock.uptimeMillis() - t0) + " playing=" + DocumentManager.getInstance().isPlaying()); }
        waitFor(() -> button.isSelected());
        System.out.println("AFTER CHOICE2 playing=" + DocumentManager.getInstance().isPlaying() + " name=" + ((TextView) activity.findViewById(R.id.tv_broadcast_speaker_name)).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        System.out.println("AFTER 29s playing=" + DocumentManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle(300);
        System.out.println("AFTER 31s playing=" + DocumentManager.getInstance().isPlaying() + " toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + ShadowDialog.getLatestDialog());
        Dialog vip = ShadowDialog.getLatestDialog();
        System.out.println("DLG showing=" + vip.isShowing() + " content=" + ((TextView) vip.findViewById(R.id.content)).getText() + " ok=" + ((TextView) vip.findViewById(R.id.dlg_ok)).getText());
    }

    static void dump(View v, String indent) {
        if (v instanceof TextView) System.out.println(indent + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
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
