package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Desc: 用于处理刘海屏信息
 */
public interface ICutoutHelper {

    /**
     * 获取当前页面、可用窗口的安全区域
     * @return 返回上下左右安全区域，可能为null
     */
    public Rect getSafeInsets(Activity activity);

    /**
     * 判断当前页面、可用窗口是否为刘海屏
     */
    public boolean hasCutout(Activity activity);

    /**
     * 让当前窗口支持刘海屏显示
     */
    public void supportCutout(Activity activity);
}
