/*
 * Downloads the image at the URL given as the parameter and decodes it into a Bitmap result.
 * execute reports EXECUTING, then hands a Glide download to the UI thread, whose callback decodes
 * the file and reports SUCCESS or a failure. If setCanIgnore(true) was called first, every failure
 * path reports FAIL_CAN_IGNORE instead of FAIL.
 */
package com.iflytek.readassistant.biz.push.custom.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.push.custom.action.AbsNoticeAction;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;

public class DownloadPicTask extends AbsExtraTask<String, Bitmap> {

    private static final String TAG = "DownloadPicTask";
    /**
     * Must be set before execute, because it decides which failure status each failure path
     * publishes.
     */
    boolean mCanIgnore;

    public DownloadPicTask(AbsNoticeAction action, String param) {
        super(action, param);
    }

    @Override
    public String getId() {
        // The id is the MD5 of the URL, so two tasks for the same URL share an id.
        String id = MD5Utils.md5Encode(mParam);
        return id;
    }

    @Override
    public Bitmap getResult() {
        return mResult;
    }

    public void setCanIgnore(boolean canIgnore) {
        this.mCanIgnore = canIgnore;
    }

    @Override
    public void execute() {
        // A null or empty URL fails at once, without ever reporting EXECUTING.
        if (TextUtils.isEmpty(mParam)) {
            publishStatus(mCanIgnore?TaskStatus.FAIL_CAN_IGNORE:TaskStatus.FAIL);
            return;
        }
        publishStatus(TaskStatus.EXECUTING);
        try {
            // The load starts from the UI handler, so execute returns before the download ends and
            // the outcome arrives later through the callbacks.
            TaskRunner.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    GlideWrapper.with(ReadAssistantApp.getAppContext()).load(mParam).
                            downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    try {
                                        FileInputStream fis = new FileInputStream(resource);
                                        // BitmapFactory returns null for data it cannot decode,
                                        // and that null becomes the result while SUCCESS is still
                                        // published.
                                        mResult = BitmapFactory.decodeStream(fis);
                                        publishStatus(TaskStatus.SUCCESS);
                                    } catch (Exception e) {
                                        Logging.d(TAG, "onResourceReady()", e);
                                        publishStatus(mCanIgnore?TaskStatus.FAIL_CAN_IGNORE:TaskStatus.FAIL);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    Logging.d(TAG, "onLoadFailed()", e);
                                    publishStatus(mCanIgnore?TaskStatus.FAIL_CAN_IGNORE:TaskStatus.FAIL);
                                }
                            });
                }
            });
        } catch (Exception e) {
            // Catches only failures in posting to the UI handler; errors in the later callbacks
            // are handled inside them.
            Logging.d(TAG, "execute()", e);
            publishStatus(mCanIgnore?TaskStatus.FAIL_CAN_IGNORE:TaskStatus.FAIL);
        }
    }
}
