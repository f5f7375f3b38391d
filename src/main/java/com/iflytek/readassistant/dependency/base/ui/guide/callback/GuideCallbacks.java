/*
 * Holder for guide callbacks; HighLightGuide calls OnLayoutCallback after the content's first
 * layout.
 */
package com.iflytek.readassistant.dependency.base.ui.guide.callback;

/**
 * 引导相关的回调
 */
public final class GuideCallbacks {

    private GuideCallbacks() {
    }

    /**
     * 页面布局完成，可以添加高亮
     */
    public interface OnLayoutCallback {
        void onShowGuide();
    }
}
