package com.iflytek.ys.common.font;

import android.app.Activity;

/**
 * 字体事件处理器
 */

public interface FontEventHandler {

    /**
     * 关联Activity
     * @param activity
     */
    void attach(Activity activity);

    /**
     * 设置是否自动创建 {@link android.view.LayoutInflater.Factory}
     * 此设置需要在{@link #attach(Activity)}之前调用
     * @param autoLayoutFactory
     */
    FontEventHandler setAutoFactory(boolean autoLayoutFactory);

    /**
     * 设置是否主动处理，默认false
     * @param activeHandling
     */
    FontEventHandler setActive(boolean activeHandling);

    /**
     * 设置是否立即变更字号，true表明即使不处于前台可见状态也立即生效，默认为false
     * @param immediate
     */
    FontEventHandler setImmediate(boolean immediate);

    /**
     * 取消关联
     */
    void detach();

    /**
     * 设置是否处于活动状态
     * @param resumed
     */
    void setResumed(boolean resumed);

    /**
     * 设置布局视图处理器
     * @param inflater
     */
    void setInflater(FontInflater inflater);

    /**
     * 如果布局已经创建，则应用字号处理
     */
    void onViewCreated();

    /**
     * 应用字体
     */
    void onScaleChanged();

    /**
     * 获取视图控制器
     * @return
     */
    FontViewHandler getViewHandler();

    default FontViewHandler getFontViewHandler() {
        return getViewHandler();
    }

    /**
     * 是否在布局创建后立即应用当前字号，默认true
     */
    FontEventHandler setApplyOnCreate(boolean applyOnCreate);


    /**
     * 重置状态
     */
    void reset();
}
