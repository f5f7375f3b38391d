/*
 * Lazily created singleton that decides whether the edit guide should be shown. The show flag is
 * read from persistent settings once, in the constructor, and is persisted again on every change.
 * The back-to-home and bubble flags live only in memory, start false, and are lost when the
 * process restarts.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.util.IflySetting;

public final class EditGuideManager {
    private static volatile EditGuideManager mInstance;
    private boolean mIsNeedShow;
    private boolean mIsNeedBackToHome;
    private boolean mIsNeedShowBubble;

    private EditGuideManager(){
        // Defaults to true, so the guide is due until setNeedShowGuide(false) has been saved.
        mIsNeedShow = IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_SHOW_EDIT_GUIDE", true);
    }

    public static EditGuideManager getInstance(){
        // Double-checked locking; the volatile field makes a fully built instance visible to other
        // threads.
        if (mInstance == null){
            synchronized (UserGuideManager.class){
                if (mInstance == null){
                    mInstance = new EditGuideManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isNeedShowGuide(){
        // 非新用户不显示引导
        if (!UidManager.getInstance().isUidNew()){
            return false;
        }
        return mIsNeedShow;
    }

    public boolean isNeedBackToHome(){
        return mIsNeedBackToHome;
    }

    public void setNeedBackToHome(boolean needBackToHome){
        mIsNeedBackToHome = needBackToHome;
    }

    public boolean isNeedShowBubble(){
        return mIsNeedShowBubble;
    }

    public void setNeedShowBubble(boolean needShowBubble) {
        mIsNeedShowBubble = needShowBubble;
    }

    public void setNeedShowGuide(boolean needShow){
        // Updates the cached value and the stored setting together, so later reads and later
        // process starts agree.
        mIsNeedShow = needShow;
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_SHOW_EDIT_GUIDE", needShow);
    }
}
