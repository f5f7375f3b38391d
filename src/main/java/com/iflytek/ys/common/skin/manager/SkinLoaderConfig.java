package com.iflytek.ys.common.skin.manager;

import android.app.Activity;

/**
 * 对外统一的入口，同时抽象出一个配置接口
 */
public interface SkinLoaderConfig {
    /**
     * 设置主题资源
     */
    SkinLoaderConfig setThemeRes(int themeStyleRes);

    /**
     * 启动皮肤更换的流程
     */
    void apply();

    /**
     * 更换皮肤
     *
     * @param activity 应用皮肤的 Activity
     */
    void applyTo(Activity activity);

    /**
     * 重置皮肤
     */
    void reset();

    /**
     * 释放资源
     */
    void release();

    void clearCache();

    void setInflater(SkinViewInflater viewInflater);

    /**
     * 是否缓存资源
     */
    void setCacheEnabled(boolean isCacheEnabled);

    /**
     * 将皮肤应用移动到 onResume 中
     */
    SkinLoaderConfig setRefreshOnResume(boolean refreshOnResume);

    /**
     * 收集需要皮肤化的 View
     */
    SkinLoaderConfig setCollectViews(boolean collect);

    SkinLoaderConfig setTransparent(boolean transparent);

    /**
     * With false, attach and apply do nothing for this activity (default true).
     */
    SkinLoaderConfig setSkinEnabled(boolean enabled);

    /**
     * With false, the skin is not applied when the activity is attached, only on later skin
     * changes (default true).
     */
    SkinLoaderConfig setSkinApplied(boolean applied);

    /**
     * A colour or drawable resource set as the window background each time the skin is applied,
     * so the background follows the skin; 0 for none.
     */
    SkinLoaderConfig setBackground(int backgroundRes);

    /**
     * Ends configuration; collectViews as in {@link #setCollectViews(boolean)}.
     */
    SkinLoaderConfig build(boolean collectViews);

    /**
     * Same as {@link #applyTo(Activity)}.
     */
    void attach(Activity activity);

    /**
     * Told before and after each time the skin is applied to the activity.
     */
    void setSkinListener(SkinChangeCallback listener);
}
