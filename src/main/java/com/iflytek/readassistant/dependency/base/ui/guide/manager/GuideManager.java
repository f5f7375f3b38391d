/*
 * Holder for guide listeners: CommonDialog calls GuideListener on taps and GuideShowListener from
 * its posted runnable.
 */
package com.iflytek.readassistant.dependency.base.ui.guide.manager;

/**
 * 引导的回调定义
 */
public final class GuideManager {

    private GuideManager() {
    }

    /**
     * 用户点击了引导
     */
    public interface GuideListener {
        void onConfirm();
    }

    /**
     * 引导显示
     */
    public interface GuideShowListener {
        void onShow();
    }
}
