/*
 * Tracks whether the edit guide should be shown. One flag is stored in FlySettings with a default
 * of true. Two more flags live only in memory, for a temporary hide and a manual dismissal, and
 * they reset to false when the process restarts. Reads of the stored flag are forced to false for
 * users whose uid is not new.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideManager;

public final class EditGuideState {
    private static volatile EditGuideState instance;

    private EditGuideState() {
    }

    /**
     * Double-checked lazy creation, guarded by the UserGuideManager class monitor.
     */
    public static EditGuideState getInstance() {
        if (instance == null) {
            synchronized (UserGuideManager.class) {
                if (instance == null) {
                    instance = new EditGuideState();
                }
            }
        }
        return instance;
    }

    //是否需要显示编辑引导，默认true
    private boolean showEditGuide = FlySettings.getSettings().getBoolean(KEY_SHOW_EDIT_GUIDE, true);
    /**
     * Returns false for any user UidManager does not report as new, whatever was stored. For new
     * users it returns the cached value.
     */
    public boolean getShowEditGuide() {
        if (!UidManager.getInstance().isUidNew()) {//老用户直接把引导关闭
            return false;
        }
        return showEditGuide;
    }

    //是否临时关闭展示编辑引导
    private boolean tempShown;
    public boolean getTempShown() {
        return tempShown;
    }

    public void setTempShown(boolean tempShown) {
        this.tempShown = tempShown;
    }

    //是否用户手动dismiss
    private boolean dismissed;
    public boolean getDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    /**
     * Updates the cached field and the stored setting together, so reads later in this process and
     * after a restart agree.
     */
    public void setShowEditGuide(boolean flag) {
        showEditGuide = flag;
        FlySettings.getSettings().setBoolean(KEY_SHOW_EDIT_GUIDE, flag);
    }

    /**
     * This is a compile-time constant, so the field initializer above can use it even though it is
     * declared later.
     */
    private static final String KEY_SHOW_EDIT_GUIDE = "com.iflytek.readassistant.KEY_SHOW_EDIT_GUIDE";
}
