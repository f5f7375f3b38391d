package com.iflytek.readassistant.dependency.base.ui.ptr.callback;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新Tip消息处理接口
 */
public interface RefreshTipHandler {
    /**
     * 显示刷新提示
     */
    void showTip(PtrFrameLayout ptrFrameLayout, Bundle extras);
}
