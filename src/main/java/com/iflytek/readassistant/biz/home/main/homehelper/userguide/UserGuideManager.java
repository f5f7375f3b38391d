/*
 * Lazily created singleton that reads and writes the persisted flag for the user guide. It caches
 * nothing, so each call goes straight to the settings store. It reports true until
 * setNeedShowGuide(false) has been saved.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

import com.iflytek.ys.common.util.IflySetting;

public class UserGuideManager {
    private static volatile UserGuideManager mInstance;

    private UserGuideManager(){

    }

    public static UserGuideManager getInstance(){
        if (mInstance == null){
            synchronized (UserGuideManager.class){
                if (mInstance == null){
                    mInstance = new UserGuideManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isNeedShowGuide(){
        return IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_SHOW_USER_GUIDE", true);
    }

    public void setNeedShowGuide(boolean needShow){
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_SHOW_USER_GUIDE", needShow);
    }
}
