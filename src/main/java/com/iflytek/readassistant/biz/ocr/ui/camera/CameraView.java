/*
 * Preview widget that hosts a SurfaceView with a MaskView on top, created by init. The preview
 * starts only when start has been called, the surface exists and a session is set. Whichever of
 * start and surfaceCreated happens last starts it, using the started and surfaceReady flags.
 * takePicture writes the JPEG bytes to a file and then hands a decoded Bitmap to the callback.
 * Detaching the view releases the session.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机预览：预览画面之上是带取景框的MaskView。拍照得到的JPEG写入给定文件，
 * 解码后的图片交给PictureCallback。
 */
public class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";

    /**
     * 普通文字识别
     */
    public static final int MODE_GENERAL = 0;

    /**
     * Annotation used to mark the int mode passed to init.
     */
    public @interface CameraMode {
    }

    /**
     * Receives the decoded picture after it has been written to the file.
     */
    public interface PictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private SurfaceView previewView;
    private MaskView maskView;
    private CameraController cameraControl;
    private boolean autoFocusEnabled;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean surfaceReady;
    /**
     * Set by start and cleared by stop; it records that the preview is wanted.
     */
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The session must not be null. It receives the autofocus flag stored earlier, so
     * setAutoFocusEnabled may be called before or after it.
     */
    public void setSession(CameraController session) {
        this.cameraControl = session;
        session.setAutoFocusEnabled(autoFocusEnabled);
    }

    public CameraController getCameraControl() {
        return cameraControl;
    }

    public void setAutoFocusEnabled(boolean enabled) {
        this.autoFocusEnabled = enabled;
        if (cameraControl != null) {
            cameraControl.setAutoFocusEnabled(enabled);
        }
    }

    /**
     * 建立预览画面与取景蒙层
     */
    public void init(@CameraMode int mode, Context context) {
        // Clears earlier children so init can run again. The preview is added first so the mask
        // draws above it.
        removeAllViews();
        previewView = new SurfaceView(context);
        previewView.getHolder().addCallback(new PreviewSurfaceCallback());
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new MaskView(context);
        maskView.onCameraModeChanged(mode);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * If the surface is not ready yet, surfaceCreated starts the preview later.
     */
    public void start() {
        started = true;
        if (surfaceReady && cameraControl != null) {
            cameraControl.startPreview(previewView.getHolder());
        }
    }

    public void stop() {
        started = false;
        if (cameraControl != null) {
            cameraControl.stopPreview();
        }
    }

    /**
     * 拍照。JPEG数据写入file后回调；file为null时不回调。
     */
    public void takePicture(final File file, final PictureCallback callback) {
        // Without an open camera, nothing happens and no callback is called.
        if (cameraControl == null || !cameraControl.isInitialized()) {
            return;
        }
        cameraControl.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // With no file, or no data, there is no write and no callback.
                if (file == null || data == null) {
                    SdkLog.debug(TAG, "onPictureTaken()| no file or data");
                    return;
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(TAG, "onPictureTaken()| write failed", e);
                    // A failed write also skips the callback.
                    return;
                }
                if (callback != null) {
                    // decodeByteArray returns null for undecodable data, so the callback may
                    // receive null.
                    callback.onPictureTaken(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the camera when the view leaves the window; the session cannot be used afterwards.
        super.onDetachedFromWindow();
        if (cameraControl != null) {
            cameraControl.release();
        }
    }

    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            // Starts the preview here only if start was already called.
            if (started && cameraControl != null) {
                cameraControl.startPreview(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops the preview because the surface it drew on is gone.
            surfaceReady = false;
            if (cameraControl != null) {
                cameraControl.stopPreview();
            }
        }
    }
}
