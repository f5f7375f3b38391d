/*
 * Implemented by an Activity; FontRefreshTask calls onFontApplied after each font refresh.
 */
package com.iflytek.ys.common.font;

public interface FontAwareActivity {

    boolean isFontSupported();
    boolean isFontApplied();

    /**
     * 当字体设置完毕后触发
     */
    void onFontApplied();
}
