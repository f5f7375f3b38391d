/*
 * Activity side of font changes: an update callback plus two capability flags.
 */
package com.iflytek.ys.common.fontchange;

/**
 * 允许字体更改的activity
 */
public interface IFontChangeActivity {
    /**
     * 字体更新回调
     */
    void handleFontChange();

    boolean isSwitchFontImmediately();

    boolean isSupportFontChange();

}
