/*
 * Keeps the splash flag in the model-package singleton, so setSplashShowing and isSplashShowing
 * here read and write the same value that class holds, while the guide flag lives only in this
 * instance. setShown and getShown are plain aliases of the splash pair. isShowing and
 * isToastBlocked give the same answer, built from both flags.
 */
package com.iflytek.readassistant.biz.splash.a;

/**
 * 开屏与新手引导的显示状态。开屏状态记在 model 包的 SplashStateManager 里（初始为显示中），
 * 引导状态记在这里；二者任一显示时不弹 toast。
 */
public class SplashStateManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance to
     * another thread.
     */
    private static volatile SplashStateManager instance;

    /** 新手引导是否显示中 */
    private volatile boolean guideShowing = false;

    private SplashStateManager() {
    }

    public static SplashStateManager getInstance() {
        if (instance == null) {
            synchronized (SplashStateManager.class) {
                if (instance == null) {
                    instance = new SplashStateManager();
                }
            }
        }
        return instance;
    }

    public void setSplashShowing(boolean showing) {
        com.iflytek.readassistant.biz.splash.model.SplashStateManager.getInstance().setShowingSplash(showing);
    }

    public boolean isSplashShowing() {
        return com.iflytek.readassistant.biz.splash.model.SplashStateManager.getInstance().isShowingSplash();
    }

    public void setShown(boolean shown) {
        setSplashShowing(shown);
    }

    public boolean getShown() {
        return isSplashShowing();
    }

    public void setGuideShowing(boolean showing) {
        guideShowing = showing;
    }

    /** 开屏或引导显示中 */
    public boolean isShowing() {
        return isSplashShowing() || guideShowing;
    }

    /** 开屏或引导显示中时屏蔽 toast */
    public boolean isToastBlocked() {
        return isShowing();
    }
}
