/*
 * Holds one process-wide broadcast play mode, loads it from FlySettings on first access, and maps
 * each mode to a label string and a drawable id. Every change goes through switchToNextMode or
 * setMode; both write the constant name back to settings and post a ModeChangedEvent on the READ
 * bus so subscribers can read the new mode. Cycling depends on DocumentManager's current readable:
 * an ArticleReadable limits it to two modes. Several getters return the same mode field.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;

/**
 * 播放模式管理器
 */
public class BroadcastModeManager {
    /**
     * The value saved under this key is a BroadcastMode constant name, so renaming a constant stops a
     * saved mode from loading.
     */
    private static final String KEY_BROADCAST_MODE = "com.iflytek.readassistant.business.speech.document.broadcastmode.KEY_BROADCAST_MODE";

    // 播放模式label
    private static final String LABEL_ORDER = "顺序播放";
    private static final String LABEL_SINGLE_RECYCLE = "单篇循环";
    private static final String LABEL_LIST_RECYCLE = "列表循环";
    private static final String LABEL_RANDOM = "随机播放";
    // 播放模式小图标
    private static final int ICON_ORDER_BG = R.drawable.ra_speed_mode_order_bg;
    private static final int ICON_SINGLE_BG = R.drawable.ra_speed_mode_single_bg;
    private static final int ICON_RECYCLE_BG = R.drawable.ra_speed_mode_recycle_bg;
    private static final int ICON_RANDOM_BG = R.drawable.ra_speed_mode_random_bg;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a reference to a
     * half-built manager.
     */
    private static volatile BroadcastModeManager instance;

    /**
     * Shared by all getters; replaced only by switchToNextMode and setMode.
     */
    private BroadcastMode mode;

    /**
     * With no saved value the mode is ORDER. A saved name that matches no BroadcastMode constant makes
     * valueOf throw.
     */
    private BroadcastModeManager() {
        String modeStr = FlySettings.getSettings().getString(KEY_BROADCAST_MODE, null);
        if (modeStr == null) {
            mode = BroadcastMode.ORDER;
        } else {
            mode = BroadcastMode.valueOf(modeStr);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both constructing.
     */
    public static BroadcastModeManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastModeManager.class) {
                if (instance == null) {
                    instance = new BroadcastModeManager();
                }
            }
        }
        return instance;
    }

    public BroadcastMode getMode() {
        return mode;
    }

    public String getModeName() {
        return getLabel(mode);
    }

    public BroadcastMode getBroadcastMode() {
        return mode;
    }

    public BroadcastMode getCurrentMode() {
        return mode;
    }

    public String getCurrentModeStr() {
        return getModeName();
    }

    public String getLabel(BroadcastMode playMode) {
        // Any constant not listed falls through to the ORDER label; a null playMode throws
        // NullPointerException from the switch.
        switch (playMode) {
            case ORDER:
                return LABEL_ORDER;
            case SINGE_RECYCLE:
                return LABEL_SINGLE_RECYCLE;
            case RANDOM:
                return LABEL_RANDOM;
            case ORDER_RECYCLE:
                return LABEL_LIST_RECYCLE;
        }

        return LABEL_ORDER;
    }

    public int getIcon(BroadcastMode playMode) {
        // Same fallback rule as getLabel: unlisted constants get the ORDER icon.
        switch (playMode) {
            case ORDER:
                return ICON_ORDER_BG;
            case SINGE_RECYCLE:
                return ICON_SINGLE_BG;
            case RANDOM:
                return ICON_RANDOM_BG;
            case ORDER_RECYCLE:
                return ICON_RECYCLE_BG;
        }
        return ICON_ORDER_BG;
    }

    public void switchToNextMode() {
        // The pre-increment below changes only this local copy; the field is set from the array
        // lookup.
        int modePosition = mode.ordinal();
        BroadcastMode[] modeList = BroadcastMode.values();

        // For an ArticleReadable only the first two BroadcastMode constants are used. Ordinal 1 gives
        // (1+1) % 2 = 0 and ordinal 2 gives 3 % 2 = 1.
        if (DocumentManager.getInstance().getCurrentReadable() instanceof ArticleReadable) {                          //网文只有两种模式
            mode = modeList[(++modePosition) % 2];
        } else {
            // The last constant wraps to ordinal 0, so repeated calls cycle through every mode in
            // declaration order.
            mode = modeList[(++modePosition) % modeList.length];
        }

        // The field is assigned before the event is posted, so a subscriber calling getMode
        // already sees the new value.
        FlySettings.getSettings().setString(KEY_BROADCAST_MODE, mode.name());
        EventBusManager.getEventBus(EventBusType.READ).post(new ModeChangedEvent());
    }

    public void switchBroadcastMode() {
        switchToNextMode();
    }

    public void setBroadcastMode(BroadcastMode playMode) {
        setMode(playMode);
    }

    /**
     * A null playMode is stored, then name() throws, so nothing is saved and no event is posted.
     */
    public void setMode(BroadcastMode playMode) {
        this.mode = playMode;
        FlySettings.getSettings().setString(KEY_BROADCAST_MODE, this.mode.name());
        EventBusManager.getEventBus(EventBusType.READ).post(new ModeChangedEvent());
    }
}
