/*
 * Receives the image load outcome for a DownloadPicTask and writes it back. On success, the file
 * is decoded into the task's bitmap and the task moves to SUCCESS. On a caught failure, the task
 * moves to FAIL, or to FAIL_CAN_IGNORE when the task ignores failure.
 */
package com.iflytek.readassistant.biz.push.task;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;

class DownloadPicTarget extends SimpleTarget {
    final DownloadPicRunnable task;

    DownloadPicTarget(DownloadPicRunnable task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        File file = (File) resource;
        try {
            // The result is stored before the state change, so the bitmap is already in place when
            // setState notifies the message controller.
            task.task.result = BitmapFactory.decodeStream(new FileInputStream(file));
            task.task.setState(TaskState.SUCCESS);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "onResourceReady()", e);
            task.task.setState(task.task.ignoreFailure
                    ? TaskState.FAIL_CAN_IGNORE : TaskState.FAIL);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        SdkLog.debugWithThrowable(TAG, "onLoadFailed()", e);
        task.task.setState(task.task.ignoreFailure
                ? TaskState.FAIL_CAN_IGNORE : TaskState.FAIL);
    }

    private static final String TAG = "DownloadPicTask";
}
