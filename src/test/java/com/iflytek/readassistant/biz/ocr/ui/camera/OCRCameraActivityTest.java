package com.iflytek.readassistant.biz.ocr.ui.camera;

import static com.iflytek.readassistant.biz.search.ui.SearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.AddArticleActivity;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.file.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * OCR: a photo taken on the camera screen is cropped and goes to text recognition (the HiAI
 * stand-in has no engine, the Baidu OCR stand-in hands on to Tesseract), the recognised text is
 * played; a photo without text, and the daily OCR count limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRCameraActivityTest {

    private final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.freshProcess();
        StubServer.start();
        StubServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() {
        DocumentManager.getInstance().stop(true);
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Takes a photo on the camera screen as the add-article page opens it, and opens the crop screen
     * it starts. The host camera gives no pixels: the page stands where the camera wrote its picture.
     */
    private OCRPicModifyActivity photograph(String... lines) throws Exception {
        Intent cameraIntent = new Intent(RuntimeEnvironment.getApplication(), OCRCameraActivity.class)
                .putExtra("filePath", FileUtils.getExternalDir(RuntimeEnvironment.getApplication(), true) + "/ocr_cache.jpg")
                .putExtra("contentType", "general");
        OCRCameraActivity camera = open(OCRCameraActivity.class, cameraIntent);
        camera.findViewById(R.id.take_photo_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent modifyIntent = nextStarted();
        assertEquals(OCRPicModifyActivity.class.getName(), modifyIntent.getComponent().getClassName());
        String photo = modifyIntent.getStringExtra("filePath");
        assertEquals(cameraIntent.getStringExtra("filePath"), photo);

        Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(page);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 360 + 80 * i, paint);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return open(OCRPicModifyActivity.class, modifyIntent);
    }

    @Test
    public void photoOfPrintedTextIsRecognisedAndPlayed() throws Exception {
        OCRPicModifyActivity modify = photograph("Good morning", "Read it aloud");
        modify.findViewById(R.id.confirm_button).performClick();
        // HiAI has no engine, so the Baidu stand-in reads the cropped area with Tesseract; the text
        // opens the edit screen and the crop screen closes
        waitFor(modify::isFinishing);
        Intent editIntent = nextStarted();
        assertEquals(ArticleEditActivity.class.getName(), editIntent.getComponent().getClassName());
        ArticleEditActivity edit = open(ArticleEditActivity.class, editIntent);
        String shownText = ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).getText().toString();
        assertTrue(shownText, shownText.toLowerCase().contains("morning"));

        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        waitFor(() -> DocumentManager.getInstance().getCurrentReadable() != null && (DocumentManager.getInstance().isPlaying()
                || "播报完毕".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(shownText, DocumentManager.getInstance().getCurrentReadable().getContent());
    }

    @Test
    public void photoWithoutTextIsRefused() throws Exception {
        OCRPicModifyActivity modify = photograph();
        modify.findViewById(R.id.confirm_button).performClick();
        // Tesseract finds no text in the cropped area: the screen says so and stays for another try
        waitFor(() -> "获取数据失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(modify.cropImagePath).length() > 0);
        assertFalse(modify.isFinishing());
        assertEquals(View.GONE, modify.findViewById(R.id.txtview_ocr_state_tip).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void dailyLimitStopsRecognition() throws Exception {
        // the server's daily limit as the app stores its global config ("ocr_limit_count" 3),
        // and three recognitions already used today
        FlySettings.getSettings().putString("ocr_limit_count.GLOBAL_CONFIG", "3");
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_USED", 3);
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_UPDATE_TIME", System.currentTimeMillis());
        AddArticleActivity add = open(AddArticleActivity.class, null);
        add.findViewById(R.id.add_article_photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the camera is not offered; the limit is told instead
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今日拍照识字次数已用完"));
        ShadowDialog.getLatestDialog().dismiss();

        // uses counted on an earlier day no longer hold: the camera permission is asked for
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_UPDATE_TIME",
                System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);
        add.findViewById(R.id.add_article_photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今日拍照识字次数已用完"));
    }
}
