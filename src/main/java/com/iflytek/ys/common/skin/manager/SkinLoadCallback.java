package com.iflytek.ys.common.skin.manager;

/**
 * Skin Load Callback
 */
public interface SkinLoadCallback {
    //加载开始回调
    void onLoadStart(String skinPackageName);

    //加载成功回调
    void onLoadSuccess(String skinPackageName);

    //加载失败回调
    void onLoadFailed(String skinPackageName);
}
