/*
 * Runs the camera screen that captures or picks a photo and hands its file path to
 * OCRPicModifyActivity for cropping and recognition. onCreate builds a CameraSession, binds it to
 * the CameraView and registers on the EXTERNAL event bus. onStart and onStop tie the preview to
 * the activity's visibility. Gallery picks return through onActivityResult, which passes the
 * resolved path to openPicModify. An OcrFinishedEvent closes this screen.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.ocr.event.OcrFinishedEvent;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.ocr.OcrAbilityProvider;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;

public class OCRCameraActivity extends BaseActivity{

    private ImageView lightButton;
    CameraView cameraView;
    /**
     * Set only from the optional "filePath" extra; stays null when it is absent.
     */
    File photoFile;

    Handler handler = new Handler();

    private View.OnClickListener albumClickListener = new AlbumClickListener(this);
    private View.OnClickListener lightClickListener = new FlashToggleClickListener(this);
    private View.OnClickListener captureClickListener = new CaptureClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_ocr_camera);

        readIntent();

        CameraController cameraSession = new CameraSession(OCRCameraActivity.this);

        // Nothing else can work without an initialized session, so the screen closes at once; the
        // return keeps initViews and the camera setup from running on a finishing activity.
        if(!cameraSession.isInitialized()){
            showToast("初始化相机失败");
            finish();
            return;
        }

        initViews();
        cameraView.setSession(cameraSession);
        cameraView.setAutoFocusEnabled(false);
        cameraView.init(0, this);

        OcrAbilityProvider.getInstance().init(this, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY", null);
        // This registration lets onEventMainThread receive OcrFinishedEvent; onDestroy undoes it.
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    private void initViews(){
        findViewById(R.id.imgview_back_btn).setOnClickListener(new BackClickListener(this));
        cameraView = (CameraView) findViewById(R.id.camera_view);
        lightButton = (ImageView) findViewById(R.id.light_button);
        lightButton.setOnClickListener(lightClickListener);
        ImageView captureButton = (ImageView) findViewById(R.id.take_photo_button);
        findViewById(R.id.album_button).setOnClickListener(albumClickListener);
        captureButton.setOnClickListener(captureClickListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started here and stopped in onStop, so the preview runs only while the activity is
        // visible.
        cameraView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cameraView.stop();
    }


    private void readIntent(){
        Intent intent = getIntent();
        if(intent == null){
            return;
        }

        String filePath = intent.getStringExtra("filePath");
        if (filePath != null) {
            photoFile = new File(filePath);
        }
    }


    CameraView.PictureCallback cameraCallback = new CameraPictureCallback(this);

    private void updateLightButton() {
        // With the torch on the button shows the close-light image, otherwise the open-light
        // image.
        if(cameraView.getCameraControl().getFlashMode() == CameraController.FLASH_MODE_TORCH){
            lightButton.setImageResource(R.drawable.ra_btn_state_ocr_close_light);
        }else {
            lightButton.setImageResource(R.drawable.ra_btn_state_ocr_open_light);
        }
    }

    /**
     * Only torch and off are used; the icon is refreshed right after so it matches the new mode.
     */
    void setFlashEnabled(boolean isOpen) {
        if(isOpen) {
            cameraView.getCameraControl().setFlashMode(CameraController.FLASH_MODE_TORCH);
        }else{
            cameraView.getCameraControl().setFlashMode(CameraController.FLASH_MODE_OFF);
        }
        updateLightButton();
    }

    /**
     * Request code that onActivityResult matches; results under any other code are ignored.
     */
    static final int REQUEST_PICK_IMAGE = 100;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without data fall through with no message.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK
                && data != null) {
            Uri uri;
            String filePath = null;
            // Resolves a content Uri to a file path through the MediaStore DATA column; when no
            // cursor comes back or the column is null, the Uri's own path is used. Any exception,
            // such as one from a null Uri, is logged and reported as a failed pick.
            try {
                uri = data.getData();
                String[] columns = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(uri, columns, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndex(columns[0]));
                    cursor.close();
                }

                if (filePath == null) {
                    filePath = uri.getPath();
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "onActivityResult()| error happened", e);
                showToast("图片选择失败");
                return;
            }
            // Also stops an empty path from either source before it reaches the next screen.
            if(StringUtils2.isEmpty((CharSequence) filePath)){
                showToast("图片选择失败");
                return;
            }
            openPicModify(filePath);
        }
    }

    /**
     * Turns the torch off before leaving, then passes the path under the same "filePath" key that
     * OCRPicModifyActivity reads.
     */
    void openPicModify(String filePath){
        setFlashEnabled(false);
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        AndroidUtil.gotoActivity(OCRCameraActivity.this, OCRPicModifyActivity.class, args);
    }

    /**
     * Delivered through the EXTERNAL bus registration made in onCreate; closes the camera screen
     * once recognition has finished.
     */
    public void onEventMainThread(OcrFinishedEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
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
    protected ReadConfig buildStatusBarConfig() {
        return ReadConfig.newBuilder()
                .setLevel(Color.BLACK)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    private final static String TAG = "OCRCameraActivity";

}
