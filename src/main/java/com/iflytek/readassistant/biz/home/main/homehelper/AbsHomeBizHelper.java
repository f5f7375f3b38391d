/*
 * Base for home-screen helpers that reach the home screen only through a shared HomeContext. The
 * constructor stores that context and then has the subclass register on the event bus.
 * onHomeDestory unregisters and then calls the subclass's onDestroy. Each accessor returns null
 * when the context, or the object asked for, is missing.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.HomeContext;
import com.iflytek.readassistant.biz.home.main.IHomeEventCallback;
import com.iflytek.ys.core.util.app.ToastUtils;

/**
 * 具体业务的代理
 */
abstract class AbsHomeBizHelper implements IHomeEventCallback {

    /** Home总的实体类 */
    private HomeContext mHomeContext;

    public AbsHomeBizHelper(HomeContext homeContext) {
        mHomeContext = homeContext;
        //注册EventBus
        registerEventBus();
    }

    /**
     * 获得根视图,方便子类扩展实现
     * @return 主页根视图
     */
    protected ViewGroup getHomeRootView() {
        if (null == mHomeContext) {
            return null;
        }
        if (null == mHomeContext.getHomeRootView()) {
            return null;
        }
        return mHomeContext.getHomeRootView();
    }

    /**
     * 获得应用级别的Context
     *
     * @return application context
     */
    protected Context getAppContext() {
        if (null == mHomeContext) {
            return null;
        }
        if (null == mHomeContext.getAppContext()) {
            return null;
        }
        return mHomeContext.getAppContext();
    }

    /**
     * 获得主页的Context,方便子类直接使用
     *
     * @return 主页的Context
     */
    protected Context getHomeContext() {
        if (null == mHomeContext) {
            return null;
        }
        if (null == mHomeContext.getHomeContext()) {
            return null;
        }
        return mHomeContext.getHomeContext();
    }


    /**
     * 如果特定情况下需要获取Home的原始实例,直接获取Activity
     *
     * @return 原始Home实例
     */
    protected Activity getHomeActivity() {
        if (null == mHomeContext) {
            return null;
        }
        // No second check here: whatever HomeContext returns, null included, is passed on.
        return mHomeContext.getHomeActivity();
    }

    /**
     * 统一弹Toast方法
     *
     * @param msg 弹Toast信息
     */
    protected void showToast(String msg) {
        // Null or empty messages are dropped; the toast uses the home-screen context, not the
        // application context.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toast(getHomeContext(), msg);
        }
    }

    /**
     * 主页销毁时反注册EventBus并销毁业务
     */
    @Override
    public void onHomeDestory() {
        //反注册EventBus
        unRegisterEventBus();
        // Unregistering first keeps events from arriving while the business tears down.
        onDestroy();
    }


    /**
     * Must subscribe the same way unRegisterEventBus unsubscribes.
     */
    protected abstract void registerEventBus();

    protected abstract void unRegisterEventBus();

    /**
     * 获得当前Helper的业务Tag
     */
    protected abstract String getTAG();

    /**
     * 销毁业务
     */
    protected abstract void onDestroy();
}
