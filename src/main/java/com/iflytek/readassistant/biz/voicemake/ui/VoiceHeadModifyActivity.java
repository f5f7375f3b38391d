/*
 * Lets the user crop a square avatar from an image file. onCreate needs a non-empty filePath
 * extra; without one it shows a message and finishes. loadImage loads the file into the CropView,
 * rotates it by the angle BitmapUtils reads from the file, and creates a VoiceHeadModifyPresenter.
 * On confirm, the square frame is cropped, the bitmap goes to the presenter and the page closes.
 * In onDestroy, if the user never confirmed, the presenter is asked to load the voice head again,
 * then it is destroyed. The LoadingDialog is created lazily and dropped when hidden.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;
import com.iflytek.readassistant.biz.voicemake.presenter.VoiceHeadModifyPresenter;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceHeadPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainEditView;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 修改头像
 */
public class VoiceHeadModifyActivity extends BaseActivity implements UserTrainEditView {

    private static final String TAG = "VoiceHeadModifyActivity";

    private CropView cropView;
    /**
     * Square mode keeps the crop frame square, so the avatar comes out with equal width and
     * height.
     */
    private FrameOverlayView overlayView3;
    private View closeButton;
    private View confirmButton;

    /**
     * Set only in confirmCrop; onDestroy uses it to tell a confirmed crop from leaving without
     * one.
     */
    private boolean isConfirmed;
    LoadingDialog loadingDialog;

    private String filePath;
    private VoiceHeadPresenter presenter;

    private View.OnClickListener clickListener = new VoiceHeadModifyClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_voice_head_modify);

        if (!parseIntent()) {
            showError2("参数不正确");
            finish();
            // The early return skips initViews and loadImage, so presenter stays null and
            // onDestroy does nothing with it.
            return;
        }

        initViews();
        loadImage();
    }

    private void initViews() {
        findViewById(R.id.imgview_back_btn).setOnClickListener(new VoiceHeadModifyCloseListener(this));
        cropView = (CropView) findViewById(R.id.crop_view);
        overlayView3 = (FrameOverlayView) findViewById(R.id.overlay_view);
        overlayView3.setSquareMode(true);

        closeButton = findViewById(R.id.close_button);
        confirmButton = findViewById(R.id.confirm_button);

        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }


    private void loadImage() {
        cropView.setFilePath(filePath);
        // A non-zero angle from the file, such as 90, rotates the loaded bitmap so the crop
        // matches how the photo was taken.
        int degree = BitmapUtils.readPictureDegree(filePath);
        if (degree != 0) {
            cropView.rotateBitmap(degree);
        }
        // The presenter is created inside onCreate, before any button can be clicked, so
        // confirmCrop always finds it.
        presenter = new VoiceHeadModifyPresenter();
        presenter.setView(this);
    }

    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        String imgPath = intent.getStringExtra("filePath");
        if (StringUtils2.isEmpty(imgPath)) {
            return false;
        }

        filePath = imgPath;
        return true;
    }

    @Override
    public void showLoading() {
        // Repeated calls show only one dialog, because a new one is built only while the field is
        // null.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHintText("正在上传");
            loadingDialog.setOnDismissListener(new VoiceHeadModifyDismissListener(this));
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            // Clearing the reference lets the next showLoading build a new dialog.
            loadingDialog = null;
        }
    }

    final void confirmCrop() {
        // The flag is set before finish so onDestroy does not reload the head over the new crop.
        isConfirmed = true;
        // The overlay's frame rectangle selects the region; the cropped bitmap goes to the
        // presenter and the page closes right away.
        Bitmap bitmap = cropView.crop(overlayView3.getFrameRect());
        presenter.setVoiceHeadBitmap(bitmap);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            if (!isConfirmed) {
                // Leaving without confirming asks the presenter to load the voice head again
                // before it is destroyed.
                presenter.loadVoiceHead();
            }
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // Status bar handling is turned off for this page, with black as its level color.
        return ReadConfig.newBuilder()
                .setLevel(Color.parseColor("#000000"))
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    @Override
    protected boolean isOverlayEnabled() {
        // No overlay and, below, no swipe-back on this crop page.
        return false;
    }

    /**
     * These view callbacks are required by UserTrainEditView and do nothing here.
     */
    @Override
    public void setPresenter2(VoiceHeadPresenter presenter) {
    }

    @Override
    public void showTitledText(String title, String error) {
    }

    @Override
    public void showData(Void data) {
    }

    @Override
    public void showText(String result) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
