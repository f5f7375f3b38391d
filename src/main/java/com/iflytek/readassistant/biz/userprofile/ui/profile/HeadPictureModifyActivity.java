/*
 * Lets the user crop a new avatar from the image path given in the "filePath" intent extra. The
 * image is shown in a crop view under an overlay frame in square mode, rotated first if the file
 * reports a rotation. uploadPicture crops the framed area and hands the bitmap to the presenter
 * with UploadCallback, which closes the loading dialog and finishes the screen on success. The
 * loadingDialog field is shared with DismissListener and UploadCallback, and a new dialog is
 * created only while it is null.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.ocr.ui.util.BitmapUtils;
import com.iflytek.readassistant.biz.userprofile.sync.ProfileSyncImpl;
import com.iflytek.readassistant.biz.userprofile.editprofile.HeadPictureModifyContract;
import com.iflytek.readassistant.biz.userprofile.editprofile.HeadPictureModifyPresenter;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 修改头像页面
 */
public class HeadPictureModifyActivity extends BaseActivity implements HeadPictureModifyView {
    private static final String TAG = "HeadPictureModifyActivity";


    //原照片地址
    private String picturePath;

    private View closeButton;
    private View confirmButton;

    private CropView cropView;

    private FrameOverlayView overlayView;
    private HeadPictureModifyContract presenter;

    /**
     * Package-visible so DismissListener and hideLoadingDialog can reset it to null;
     * showLoadingDialog treats null as meaning no dialog is open.
     */
    LoadingDialog loadingDialog;

    /**
     * The close and confirm buttons share this one listener.
     */
    private View.OnClickListener clickListener = new HeadPictureClickListener(this);

    private ResultCallback<Object> uploadCallback = new UploadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_head_picture_modify);

        // Without a usable path the screen shows an error and closes before any view or presenter
        // is set up, so nothing below runs.
        if(!readIntent()){
            showError2("参数不正确");
            finish();
            return;
        }

        initViews();

        loadPicture();
    }


    private void initViews(){
        findViewById(R.id.imgview_back_btn).setOnClickListener(new FinishOnClickListener(this));

        cropView = findViewById(R.id.crop_view);

        overlayView = findViewById(R.id.overlay_view);
        overlayView.setSquareMode(true);

        closeButton = findViewById(R.id.close_button);
        confirmButton = findViewById(R.id.confirm_button);
        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    private void loadPicture(){
        cropView.setFilePath(picturePath);
        // The rotation is read from the original file and applied only when nonzero; zero leaves
        // the loaded bitmap as it is.
        int rotate = BitmapUtils.readPictureDegree(picturePath);

        SdkLog.info(TAG, "get pic  rotate " + rotate);
        if (rotate != 0) {
            cropView.rotateBitmap(rotate);
        }

        // The presenter is created only here, after the picture is set, so uploadPicture must not
        // run before loadPicture.
        presenter = new HeadPictureModifyPresenter();
        presenter.setModel(new ProfileSyncImpl());
        presenter.setView(this);
    }

    private boolean readIntent(){
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        String filePath = intent.getStringExtra("filePath");
        // No intent, a missing extra or an empty one all fail the check.
        if(StringUtils2.isEmpty((CharSequence) filePath)){
            return false;
        }

        picturePath = filePath;
        return true;
    }


    //显示正在修改眶
    @Override
    public void showLoadingDialog() {
        // Repeat calls while a dialog exists do nothing, so a second upload request cannot stack a
        // second dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setHintText("正在上传");
            // The dismiss listener nulls the field however the dialog closes, so the next call can
            // show a fresh one.
            loadingDialog.setOnDismissListener(new DismissListener(this));
            loadingDialog.show();
        }
    }

    //修改完关闭正在修改框
    @Override
    public void hideLoadingDialog() {
        // Nulls the field itself as well; the dismiss listener does the same, so either path
        // leaves it null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    //上传用户头像
    final void uploadPicture() {
        // Crops only the area inside the overlay frame; the bitmap goes to the presenter together
        // with the shared upload callback.
        Bitmap bitmap = cropView.crop(overlayView.getFrameRect());

        // 提交图片
        presenter.uploadHeadPicture(bitmap, uploadCallback);
    }


    @Override
    public void setPresenter2(HeadPictureModifyContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return ReadConfig.newBuilder().setLevel(0xFF000000).setEnabled(false).setDebug(false).build();
    }

    @Override
    public void showTitledText(String code, String desc) {
    }

    @Override
    public void showData(Void data) {
    }

    @Override
    public void showText(String tip) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
