package com.iflytek.readassistant.biz.offline.ui;

import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline voice list (离线朗读): each offline speaker with its state — an installed voice (its
 * engine resource on storage) offers 使用, the others 下载.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVoiceListTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ValueAnimator.setDurationScale(0f);
    }

    @Test
    public void showsInstalledAndDownloadableVoices() throws Exception {
        // the app's start-up (on the first screen) loads the offline speakers
        Robolectric.buildActivity(OfflineVoiceListActivity.class).setup().pause().stop().destroy();
        idle(100);
        List<SpeakerInfo> speakers = OfflineSpeakerManager.getInstance().getSpeakerResources();
        assertTrue(speakers.size() >= 2);
        SpeakerInfo installed = speakers.get(1);
        // what an install leaves on storage for that voice
        File resource = new File(XttsResourcePaths.getXttsFilePath(installed.getName()));
        resource.getParentFile().mkdirs();
        assertTrue(resource.createNewFile() || resource.exists());

        ActivityController<OfflineVoiceListActivity> screen = Robolectric.buildActivity(OfflineVoiceListActivity.class).setup();
        idle(100);
        Map<String, String> rows = new LinkedHashMap<String, String>();
        android.widget.ListView list = screen.get().findViewById(R.id.lstview_offline_voices);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows(list.getAdapter().getView(i, null, list), rows);
        }
        screen.pause().stop().destroy();
        resource.delete();

        assertEquals(rows.toString(), "使用", rows.get(installed.getNickName()));
        assertEquals(rows.toString(), "下载", rows.get(speakers.get(0).getNickName()));
    }

    /** Speaker name → action button text of every row shown. */
    private static void rows(View v, Map<String, String> rows) {
        View name = v.findViewById(R.id.txtview_offline_speaker_name);
        View action = v.findViewById(R.id.btn_offline_speaker_action);
        if (name != null && action != null) {
            rows.put(((TextView) name).getText().toString(), ((TextView) action).getText().toString());
        }
    }
}
