/*
 * Lazily created singleton that keeps one integer under a fixed key in IflySetting; setCopyContent
 * stores it and getCopyContent reads it back, yielding 0 until a value has been stored.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.clipboard;

import com.iflytek.ys.common.util.IflySetting;

/**
 * Description: 检测到复制的复制内容管理
 */
public class DetectedCopyContentManager {

    private static final String TAG   = DetectedCopyContentManager.class.getSimpleName();

    private static final String DETECTED_COPY_CONTENT_KEY	= "detected_copy_content_key";

    /**
     * Volatile so a thread skipping the lock in getInstance sees a fully built instance.
     */
    private static volatile DetectedCopyContentManager mInstance;


    private DetectedCopyContentManager() {

    }

    public static DetectedCopyContentManager getInstance() {
        if (mInstance == null) {
            synchronized (DetectedCopyContentManager.class) {
                if (mInstance == null) {
                    mInstance = new DetectedCopyContentManager();
                }
            }
        }
        return mInstance;
    }

    public int getCopyContent() {
        // The second argument is the fallback returned when the key has never been written.
        return IflySetting.getInstance().getInt(DETECTED_COPY_CONTENT_KEY, 0);
    }

    public void setCopyContent(int inHasRead) {
        IflySetting.getInstance().setSetting(DETECTED_COPY_CONTENT_KEY, inHasRead);
    }

}
