/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import org.json.JSONObject;

import java.io.File;

/**
 * Base of the detectors. init reports the service as disconnected at once, prepare answers
 * ENGINE_UNAVAILABLE and service stays null, so every detection ends with an error code.
 */
public abstract class VisionBase {
    /** Result code of prepare while no HiAI engine is present. */
    public static final int ENGINE_UNAVAILABLE = 521;

    /**
     * The remote engine; always null here.
     */
    protected VisionService service;
    protected Context mContext;

    public interface VisionService {
        AnnotateResult visionDetectTexts(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

        AnnotateResult visionDetectVideo(String path, Feature feature, IVisionCallback callback) throws RemoteException;

        AnnotateResult visionDetectImage(Bitmap bitmap, Feature feature, IVisionCallback callback) throws RemoteException;

        boolean visionStopDetectVideo(String[] paths, Feature feature) throws RemoteException;
    }

    protected VisionBase(Context context) {
        this.mContext = context;
    }

    public static void init(Context context, ConnectionCallback callback) {
        CVLog.i("VisionBase", "init | no HiAI engine on this device");
        if (callback != null) {
            callback.onServiceDisconnect();
        }
    }

    public abstract int getEngineType();

    /**
     * 210 when the frame holds a bitmap, 201 otherwise.
     */
    public int checkFrame(Frame frame) {
        if (frame == null || frame.getBitmap() == null) {
            return 201;
        }
        return 210;
    }

    /**
     * 210 when the video file exists, 201 otherwise.
     */
    protected int checkVideo(Video video) {
        if (video == null || video.getPath() == null || !new File(video.getPath()).isFile()) {
            return 201;
        }
        return 210;
    }

    protected void checkThread() {
    }

    protected int prepare() {
        return service == null ? ENGINE_UNAVAILABLE : 0;
    }

    protected JSONObject assemblerResultCode(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Recycles a bitmap that the detector made itself (not the frame's own).
     */
    protected void recyclerBitmap(Frame frame, Bitmap bitmap) {
        if (bitmap != null && frame != null && bitmap != frame.getBitmap() && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void release() {
        service = null;
    }
}
