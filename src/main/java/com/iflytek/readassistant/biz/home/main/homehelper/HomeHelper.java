/*
 * Base class for home-screen helpers that share one ContextHolder host. The constructor stores the
 * host and immediately runs onInit, and onDestroy runs onPrepare then onRelease. The protected
 * getters return the host's root view, contexts and activity, or null when the host or the value
 * is missing.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.IHomeHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 首页各模块子助手
 */
abstract class HomeHelper implements IHomeHelper {
    /**
     * 宿主
     */
    private ContextHolder host;

    public HomeHelper(ContextHolder host) {
        this.host = host;
        // onInit runs while the subclass is still inside super(), before its field initializers
        // and constructor body have run, so onInit must not depend on them.
        onInit();
    }

    protected abstract String getLogTag();

    protected abstract void onInit();

    protected abstract void onPrepare();

    @Override
    public void onDestroy(){
        onPrepare();
        onRelease();
    }

    protected abstract void onRelease();
    /**
     * 获取根视图
     */
    protected ViewGroup getContainerView(){
        if(host == null){
            return null;
        }
        if(host.getRootView() == null){
            return null;
        }
        return host.getRootView();
    }
    /**
     * 获取全局的Context
     */
    protected Context getAppContext(){
        if(host == null){
            return null;
        }
        if(host.getAppContext() == null){
            return null;
        }
        return host.getAppContext();
    }
    /**
     * 获取所属Activity的Context
     */
    protected Context getActivityContext(){
        if(host == null){
            return null;
        }
        if(host.getContext() == null){
            return null;
        }
        return host.getContext();
    }
    protected Activity getActivity(){
        if(host == null){
            return null;
        }
        return host.getActivity();
    }
    /**
     * 显示全局Toast提示
     */
    protected void showToast(String toastMsg) {
        // Null and empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showToast(getActivityContext(), toastMsg);
        }
    }
}
