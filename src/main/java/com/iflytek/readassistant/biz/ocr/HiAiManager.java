/*
 * Single shared entry point to the HiAI vision service for text detection and document correction.
 * init starts the service connection with a ConnectionListener, and detect and docRefine calls
 * made until it reports back are queued as pending tasks and replayed afterwards. Once connected,
 * a request either posts an error to the main thread when the service is unavailable or posts its
 * work to the background handler. The engines are created lazily by the tasks and freed by
 * release.
 */
package com.iflytek.readassistant.biz.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.image.docrefine.DocRefine;
import com.huawei.hiai.vision.text.TextDetector;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class HiAiManager {

    private static final String TAG = "HiAiManager";

    /**
     * True from init until a connection callback fires; requests made meanwhile are queued instead
     * of run.
     */
    boolean connecting;
    /**
     * Starts false, so requests made before init go straight to the error path.
     */
    boolean serviceAvailable;

    /**
     * Holds deferred requests; ConnectionListener runs it and then clears it.
     */
    List<PendingTask> pendingTasks = new ArrayList<>();

    Context context;
    TextDetector textDetector;
    DocRefine docRefiner;

    public interface OcrCallback<T> {
        void onStart();

        void onResult(T result);

        void onError();
    }

    private volatile static HiAiManager instance;

    private HiAiManager() {
    }


    /**
     * Double-checked locking on the volatile field creates at most one instance.
     */
    public static HiAiManager getInstance() {
        if (instance == null) {
            synchronized (HiAiManager.class) {
                if (instance == null) {
                    instance = new HiAiManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        this.context = ReadAssistantApp.getAppContext();
        connecting = true;
        VisionBase.init(context, new ConnectionListener(this));
    }

    public void addPendingTask(PendingTask task) {
        pendingTasks.add(task);
    }

    public void docRefine(String path, OcrCallback<Bitmap> callback) {
        SdkLog.info(TAG, "docRefine");
        if (connecting) {
            addPendingTask(new PendingDocRefine(this, path, callback));
            return;
        }
        // not support
        if (!serviceAvailable) {
            SdkLog.info(TAG, "docRefine serviceUnAvailability");
            if (callback != null) {
                TaskRunner.getMainHandler().post(new DocRefineErrorTask(this, callback));
            }
            return;
        }
        TaskRunner.getBackgroundHandler().post(new DocRefineTask(this, callback, path));
    }

    public void detect(Bitmap bitmap, OcrCallback<String> callback) {
        SdkLog.info(TAG, "detect");
        if (connecting) {
            addPendingTask(new PendingDetect(this, bitmap, callback));
            return;
        }
        // not support
        if (!serviceAvailable) {
            SdkLog.info(TAG, "detect serviceUnAvailability");
            // Unlike docRefine, the error is posted even with a null callback; DetectErrorTask
            // checks for null itself.
            TaskRunner.getMainHandler().post(new DetectErrorTask(this, callback));
            return;
        }
        TaskRunner.getBackgroundHandler().post(new DetectTask(this, callback, bitmap));
    }

    /**
     * Frees only the engines and keeps the connection state, so later requests recreate the
     * engines inside their tasks.
     */
    public void release(){
        SdkLog.info(TAG,"HiAi onDestroy");
        if (docRefiner != null) {
            docRefiner.release();
            docRefiner = null;
        }
        if (textDetector != null) {
            textDetector.release();
            textDetector = null;
        }
    }

    interface PendingTask {
        void run();
    }
}
