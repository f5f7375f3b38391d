/*
 * Holds the playlist ordering flag as a process-wide singleton kept in sync with a persisted
 * boolean setting. The first `getInstance` call creates the instance and loads the flag,
 * defaulting to true. Each later change through `switchOrder` or `reset` updates the field and
 * then writes it back.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 播放列表排序方式管理
 */
public class PlayListSortManager {
    private static final String TAG = PlayListSortManager.class.getSimpleName();
    private static PlayListSortManager mInstance;

    private boolean mIsOrder;

    /**
     * Double-checked locking ensures only one thread creates the instance, and `init` runs before
     * it is returned.
     */
    public static PlayListSortManager getInstance() {
        if (mInstance == null) {
            synchronized (PlayListSortManager.class) {
                if (mInstance == null) {
                    mInstance = new PlayListSortManager();
                    mInstance.init();
                }
            }
        }
        return mInstance;
    }

    /**
     * Calling this again reloads the field from storage and drops any in-memory value that has not
     * been saved.
     */
    public void init() {
        mIsOrder = IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_STATE_PLAY_LIST_ORDER", true);
    }

    /**
     * 切换顺序
     */
    public void switchOrder() {
        // Writing straight after the toggle keeps the stored value equal to the field.
        mIsOrder = !mIsOrder;
        setSpOrder();
    }

    public void reset() {
        mIsOrder = true;
        setSpOrder();
        Logging.i(TAG, "PlayListSortManager reset mIsOrder" + mIsOrder);
    }

    public boolean isOrder() {
        return mIsOrder;
    }

    private void setSpOrder() {
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_STATE_PLAY_LIST_ORDER", mIsOrder);
    }
}
