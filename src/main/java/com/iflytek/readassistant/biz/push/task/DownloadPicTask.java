/*
 * Downloads the image at a url into a Bitmap for a push action. execute checks the url, marks the
 * task EXECUTING and posts a DownloadPicRunnable to the main handler. The load finishes later in
 * DownloadPicTarget, which sets the result and the final state, so getResult stays null until
 * then.
 */
package com.iflytek.readassistant.biz.push.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.action.PushAction;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 下载url对应图片
 */
public class DownloadPicTask extends PushTask<String, Bitmap> {
    private static final String TAG = "DownloadPicTask";

    /**
     * 下载失败时，是否忽略该错误
     */
    boolean ignoreFailure;

    public DownloadPicTask(PushAction action, String param) {
        super(action, param);
    }

    @Override
    public Bitmap getResult() {
        return getBitmap();
    }

    @Override
    public String getCacheKey() {
        // The key is a digest of the url, so tasks for the same url share one key.
        return FileDigest.getDigest(param);
    }

    public Bitmap getBitmap() {
        return result;
    }

    public void setIgnoreFailure(boolean ignoreFailure) {
        this.ignoreFailure = ignoreFailure;
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(param)) {
            setState(ignoreFailure ? TaskState.FAIL_CAN_IGNORE : TaskState.FAIL);
            return;
        }

        setState(TaskState.EXECUTING);

        try {
            TaskRunner.getMainHandler().post(new DownloadPicRunnable(this));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "execute()", e);
            setState(ignoreFailure ? TaskState.FAIL_CAN_IGNORE : TaskState.FAIL);
        }

    }
}
