package com.iflytek.readassistant.biz.voicemake.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.clickText;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.idle;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.voicemake.model.impl.VoiceMakeModelImpl;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.model.train.TrainSpeakerCreateRequestHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.TrainVoiceModifyDialog;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.callback.ResultCallback2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Voice making: a trained voice's head picture is chosen from the album, cropped and sent to the server with the voice. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHeadModifyTest {

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    /**
     * The signed-in user's training finished: its task is kept as the make page's trainFinish keeps it
     * and sent with the voice list's request (1108, then 1105); the voice is then named through the
     * app's own 1106 request.
     */
    static void trainedVoice(String speakerId, String name) {
        VoiceMakeModelImpl model = new VoiceMakeModelImpl();
        model.saveTrainTask(speakerId);
        boolean[] listed = new boolean[1];
        boolean[] asking = new boolean[1];
        ResultCallback2<List<UserVoice>> list = new ResultCallback2<List<UserVoice>>() {
            public void onResult(List<UserVoice> voices, long id) {
                for (int i = 0; voices != null && i < voices.size(); i++) { // null when empty
                    listed[0] |= speakerId.equals(voices.get(i).getSpeakerInfo().getSpeakerId());
                }
                asking[0] = false; // a list request of the sign-in may answer first: asked again
            }
            public void onError(String code, String msg, long id) { throw new AssertionError(code + " " + msg); }
            public void onCancel(long id) { }
        };
        waitFor(() -> {
            if (!asking[0] && !listed[0]) {
                asking[0] = true;
                model.requestTrainVoices(list);
            }
            return listed[0];
        });
        boolean[] done = new boolean[1];
        new TrainSpeakerCreateRequestHelper().sendRequest(speakerId, name, null, new ResultCallback2<Object>() {
            public void onResult(Object result, long id) { done[0] = true; }
            public void onError(String code, String msg, long id) { throw new AssertionError(code + " " + msg); }
            public void onCancel(long id) { }
        });
        waitFor(() -> done[0]);
    }

    /** The row of the voice list on the "我的个人主播" screen, once the server's list is shown. */
    static View firstRow(UserVoiceMakeActivity make) throws Exception {
        ListView list = ((CommonListView) make.findViewById(R.id.voice_make_list_view)).getInnerListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(Screens.until(() -> list.getChildCount() > 0, 5000)); // laid out in the next frames
        return list.getChildAt(0);
    }

    @Test
    public void changesTrainedVoiceHeadPicture() throws Exception {
        signIn("13800007501");
        trainedVoice("spk-head-1", "我的声音");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserVoiceMakeActivity make = Robolectric.buildActivity(UserVoiceMakeActivity.class).setup().get();

        // the voice's "more" menu -> 修改 -> the picture -> 从手机相册中选择
        firstRow(make).findViewById(R.id.train_voice_item_more_btn).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改");
        TrainVoiceModifyDialog edit = (TrainVoiceModifyDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.train_voice_modify_pic_part).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册中选择");
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick(); // the storage permission's notice
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // the album answers a picture; the crop screen opens with it, 确定 keeps the cut
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice-head.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(make).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(make).getNextStartedActivity();
        assertEquals(VoiceHeadModifyActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("filePath"));
        VoiceHeadModifyActivity head = Robolectric.buildActivity(VoiceHeadModifyActivity.class, crop).setup().get();
        head.findViewById(R.id.confirm_button).performClick();
        assertTrue(head.isFinishing());

        // back in the edit dialog: 确定 sends the voice with its new picture
        long modifies = count("1106");
        clickText(edit.getWindow().getDecorView(), "确定");
        waitFor(() -> count("1106") > modifies && !edit.isShowing()); // "音库信息修改成功", the dialog closes
        assertFalse(make.isFinishing());
        // the list is asked again: the voice now has the picture the server keeps
        String sent = VoiceHeadPictureUtils.encodeBitmapToBase64(VoiceHeadPictureUtils.getVoiceHeadBitmap());
        assertTrue(sent != null && !sent.isEmpty());
        waitFor(() -> {
            for (UserVoice voice : UserTrainVoiceManager.getInstance().getAllVoices()) {
                if ("spk-head-1".equals(voice.getSpeakerInfo().getSpeakerId())) {
                    return sent.equals(voice.getSpeakerInfo().getImgUrl());
                }
            }
            return false;
        });
    }
}
