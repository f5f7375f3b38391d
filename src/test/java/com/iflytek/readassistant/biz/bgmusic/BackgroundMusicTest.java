package com.iflytek.readassistant.biz.bgmusic;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    private final Playback.AudioGate gate = new Playback.AudioGate();
    private ActivityController<BroadcastActivity> screen;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ShadowAudioTrack.addAudioDataListener(gate);
        ValueAnimator.setDurationScale(0f);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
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
        View button = activity.findViewById(R.id.play_or_pause_btn);
        com.iflytek.ys.core.log.SdkLog.setEnabled(true);
        play(document("音乐", "伴着音乐朗读这一段文字。"));
        waitFor(() -> button.isSelected());
        activity.findViewById(R.id.background_music_btn).performClick();
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog);
        dump(dialog.getWindow().getDecorView(), "T ");
        View m = find(dialog.getWindow().getDecorView(), "清晨");
        System.out.println("FOUND " + m);
        while (!(m instanceof com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView)) { m = (View) m.getParent(); }
        m.findViewById(R.id.background_music_item_root_part).performClick();
        idle(200);
        Playback.runStartedServices(com.iflytek.ys.common.download.DownloadService.class);
        idle(2000);
        System.out.println("BG playing=" + DocumentBroadcastControllerImpl.getInstance().isBackgroundMusicPlaying());
        dump(dialog.getWindow().getDecorView(), "T2 ");
    }

    static void dump(View v, String indent) {
        if (v instanceof TextView) System.out.println(indent + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " '" + ((TextView) v).getText() + "'");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
