/*
 * Links one Activity to the shared font manager: attach holds the Activity weakly, may install a
 * FontLayoutFactory on its layout inflater, and registers this handler for scale changes. On a
 * change it either refreshes at once by posting a FontRefreshTask to the UI thread, or, while
 * hidden with immediate off, sets pendingApply so the next setResumed(true) does the refresh. The
 * lifecycle calls do nothing unless setActive(true) ran first, and the flags that attach reads
 * must be set before it.
 */
package com.iflytek.ys.common.font.impl;

import android.app.Activity;
import android.view.View;

import com.iflytek.ys.common.font.FontEventHandler;
import com.iflytek.ys.common.font.FontInflater;
import com.iflytek.ys.common.font.FontViewHandler;
import com.iflytek.ys.common.font.util.FontLog;

import java.lang.ref.WeakReference;

/**
 * 字体事件处理相关
 */
public class FontEventHandlerImpl implements FontEventHandler {

    private final static String TAG = "ActivityFontEventHandlerImpl";

    /**
     * 是否有待应用的字体变更
     */
    private volatile boolean pendingApply = false;

    /**
     * Weak so this handler does not keep the Activity reachable; every reader returns early when
     * the reference is cleared.
     */
    private WeakReference<Activity> activityRef = null;

    /**
     * 处于前台可见状态
     */
    private boolean resumed;

    /**
     * 是否主动处理模式
     */
    private boolean active = false;

    /**
     * 自动创建LayoutFactory
     */
    private boolean autoFactory = true;

    private FontLayoutFactory factory;

    private FontInflater inflater;

    /**
     * 立即变更展示，即使页面不是可见状态也立即变更字体设置
     */
    private boolean immediate;

    private FontViewHandler viewHandler;

    /**
     * 布局创建后是否应用当前字号
     */
    private boolean applyOnCreate = true;

    /**
     * The shared manager is fetched once here; FontRefreshTask reads this field directly to apply
     * fonts.
     */
    final FontManagerHolder manager;

    public FontEventHandlerImpl() {
        manager = FontManagerHolder.getInstance();
    }

    @Override
    public void attach(Activity activity) {
        // 未启用则跳过
        if (!active) {
            return;
        }
        activityRef = new WeakReference<>(activity);

        // The factory gets the same view handler that getViewHandler returns, and any inflater set
        // earlier through setInflater is passed on here.
        if (autoFactory) {
            // 布局载入处理器
            factory = new FontLayoutFactory(getViewHandler());
            // 设置布局属性加载工厂
            activity.getLayoutInflater().setFactory(factory);
            // 设置布局处理
            factory.setInflater(inflater);
        }

        // 注册应用程序中的字体大小改变事件
        manager.register(this);
    }

    @Override
    public void setInflater(FontInflater inflater) {

        // 未启用则跳过
        if (!active) {
            return;
        }

        // Kept even without a factory so that a later attach can forward it.
        this.inflater = inflater;
        if (factory != null) {
            factory.setInflater(inflater);
        }
    }

    @Override
    public void onViewCreated() {

        // 未启用则跳过
        if (!active) {
            return;
        }

        FontLog.debug(TAG, "onViewCreated()");
        if (!applyOnCreate) {
            return;
        }

        // Applies recursively to the whole content tree; the view is null if attach never ran or
        // the Activity was collected.
        manager.applyToView(getContentView(), true);
    }

    /**
     * 设置是否处于活动显示状态
     *
     * @param resumed
     */
    @Override
    public void setResumed(boolean resumed) {

        // 未启用则跳过
        if (!active) {
            return;
        }

        this.resumed = resumed;
        // 回到前台时应用挂起的字号变更
        if (this.resumed && pendingApply) {
            // Cleared before posting so that the same change is not applied again on the next
            // resume.
            pendingApply = false;
            applyFontOnUi();
        }
    }

    /**
     * 取消关联
     */
    @Override
    public void detach() {

        // 未启用则跳过
        if (!active) {
            return;
        }

        // After this, no further scale change reaches the handler, and applyFontOnUi and
        // getContentView find no Activity.
        manager.unregister(this);
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    /**
     * 设置是否自动创建 {@link android.view.LayoutInflater.Factory}
     *
     * @param autoFactory
     */
    @Override
    public FontEventHandler setAutoFactory(boolean autoFactory) {
        // Only stores the flag; attach reads it, so changing it afterwards has no effect on an
        // already installed factory.
        this.autoFactory = autoFactory;
        return this;
    }

    /**
     * 设置是否主动处理模式, 默认为false
     *
     * @param activeHandling
     * @return
     */
    @Override
    public FontEventHandler setActive(boolean activeHandling) {
        this.active = activeHandling;
        return this;
    }

    /**
     * 设置是否立即变更字号，true表明即使不处于前台可见状态也立即生效，默认为false
     *
     * @param immediate
     * @return
     */
    @Override
    public FontEventHandler setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    @Override
    public FontEventHandler setApplyOnCreate(boolean applyOnCreate) {
        this.applyOnCreate = applyOnCreate;
        return this;
    }

    @Override
    public void reset() {

    }

    /**
     * Called for each registered handler when the manager dispatches a scale change; if attach
     * never stored an Activity, applyFontOnUi returns without doing anything.
     */
    @Override
    public void onScaleChanged() {
        // With immediate false and not resumed, only a flag is set, so several changes while hidden
        // lead to one refresh.
        if (!resumed && !immediate) {
            // 页面当前不可见，延迟至下次可见时执行
            pendingApply = true;
        } else {
            pendingApply = false;
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so views are only touched on that thread.
            applyFontOnUi();
        }
    }

    @Override
    public FontViewHandler getViewHandler() {
        // Created lazily on the first call and reused for every later call.
        if (viewHandler == null) {
            viewHandler = new DefaultFontViewHandler();
        }
        return viewHandler;
    }

    private void applyFontOnUi() {
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new FontRefreshTask(this, activity));
    }

    /**
     * 获取内容根视图
     *
     * @return
     */
    public View getContentView() {
        if (activityRef == null) {
            return null;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }

        return activity.findViewById(android.R.id.content);
    }
}
