/*
 * Shows a chosen photo for cropping and sends the framed part to text recognition. onCreate checks
 * the "filePath" extra, loads the image into the CropView, applies the picture's recorded
 * rotation, initialises the OCR SDK and starts a document refine pass reported to
 * AutoCorrectCallback. Recognition runs either on the device, by cropping to the overlay frame and
 * calling detect, or through startOcr, which checks network and usage limits and then posts
 * OcrStartTask to a background handler. The handling flag keeps both paths from starting while
 * work is running.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.ocr.HiAiManager;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;
import com.iflytek.ys.common.ocr.OcrAbilityProvider;
import com.iflytek.ys.common.ocr.api.OcrAbility;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.ResultLoader;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

public class OCRPicModifyActivity extends BaseActivity {
    TextView stateTipView;
    String imagePath;
    CropView cropView;
    FrameOverlayView overlayView;
    View confirmButton;
    View revokeButton;
    /**
     * A fixed file name in the app directory, so every crop is written to the same path.
     */
    String cropImagePath = FileUtils.getAppDir(ReadAssistantApp.getAppContext(), true) + "/ocr_crop.jpg";
    /**
     * Read from more than one thread, hence volatile; both OCR entry points return at once while
     * it is true.
     */
    volatile boolean handling = false;
    OcrAbility sdkManager = OcrAbilityProvider.getInstance();
    ResultCallback<String> ocrResultLoader = new ResultLoader<>(new OcrTextCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_ocr_pic_modify);

        HiAiManager.getInstance().init();

        // A missing or empty path closes the screen before any view exists; the return stops
        // initViews and the SDK setup from running.
        if (!readIntent()) {
            showToast("参数不正确");
            finish();
            return;
        }
        initViews();


        cropView.setFilePath(imagePath);
        // The rotation recorded in the picture is applied only when it is non-zero, so an upright
        // photo is left as loaded.
        int degree = BitmapUtils.readPictureDegree(imagePath);
        SdkLog.info(TAG, "read Picture Degree , rotate " + degree);
        if (degree != 0) {
            cropView.rotateBitmap(degree);
        }

        sdkManager.init(this, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY", null);
        HiAiManager.getInstance().docRefine(imagePath, new AutoCorrectCallback(this));
    }

    private void initViews(){
        findViewById(R.id.imgview_back_btn).setOnClickListener(new CloseClickListener(this));
        cropView = (CropView) findViewById(R.id.crop_view);
        overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new RetryOcrClickListener(this));
        stateTipView = (TextView) findViewById(R.id.txtview_ocr_state_tip);
        revokeButton = findViewById(R.id.ll_ocr_pic_modify_revoke);
        revokeButton.setOnClickListener(new HideResultClickListener(this));
        overlayView.addOnLayoutChangeListener(new OverlayLayoutListener(this));
    }

    private boolean readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        String filePath = intent.getStringExtra("filePath");
        if (StringUtils2.isEmpty((CharSequence) filePath)) {
            return false;
        }

        imagePath = filePath;
        return true;
    }

    final void beginHuaWeiOcr() {
        if (handling) {
            SdkLog.debug(TAG, "beginHuaWeiOCR()| is handling, return");
            return;
        }

        // Only the area inside the overlay's frame rect is cropped and sent to detection.
        Bitmap bitmap = cropView.crop(overlayView.getFrameRect());
        HiAiManager.getInstance().detect(bitmap, new OcrResultCallback(this));
    }

    /**
     * onDestroy removes this loader from the SDK's callbacks, so later results are not delivered
     * to a destroyed activity.
     */
    ResultCallback<String> sdkLoader = new ResultLoader<>(new OcrTokenCallback(this));

    final void startOcr() {
        if (handling) {
            SdkLog.debug(TAG, "beginOCR()| is handling, return");
            return;
        }

        // Checks run in order: busy, then no network, then the usage limit, which shows a dialog
        // instead of a toast. Only when all pass is the loading state shown and the work moved off
        // the UI thread.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showToast("网络未连接");
            return;
        }

        if (!OcrLimitCountHelper.getInstance().canUsedOcr()) {
            showLimitDialog();
            return;
        }

        setLoading(true);
        TaskRunner.getBackgroundHandler().post(new OcrStartTask(this));
    }

    /**
     * Goes through runOnUiThread, so the background task and callbacks can call it.
     */
    final void setLoading(boolean loading) {
        runOnUiThread(new LoadingStateTask(this, loading));

    }

    private void showLimitDialog(){
        CommonNewsDialog.CommonNewsDialogBuilder builder = new CommonNewsDialog.CommonNewsDialogBuilder();
        builder.setContent(getResources().getString(R.string.ocr_limit_count_dialog_hint))
                .setCancelButton(getResources().getString(R.string.ocr_limit_count_dialog_cancel), new LimitDialogCancelListener(this,builder))
                .build(this).show();

    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isFontSupported() {
        return false;
    }

    @Override
    public boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HiAiManager.getInstance().release();
        sdkManager.removeCallback(sdkLoader);
        // overlayView is still null when onCreate finished early on a bad intent, so it is checked
        // before release.
        if(overlayView != null){
            overlayView.release();
        }
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return ReadConfig.newBuilder()
                .setLevel(Color.BLACK)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    private static final String TAG = "OCRPicModifyActivity";

}
