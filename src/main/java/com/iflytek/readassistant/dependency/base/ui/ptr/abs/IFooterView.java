package com.iflytek.readassistant.dependency.base.ui.ptr.abs;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 尾部布局
 *
 */
public interface IFooterView {
    /**
     * 初始状态
     */
    void showInitState(Bundle args);

    /**
     * 加载中状态
     */
    void showLoadingState(Bundle args);

    /**
     * 加载失败状态
     */
    void showLoadFailState(Bundle args);

    /**
     * 没有更多状态
     */
    void showNoMoreState(Bundle args);

    /**
     * 自定义其他状态
     */
    void showOtherState(int state, Bundle args);

    /**
     * 设置visibility
     */
    void setVisibility(int visibility);

    /**
     * 获取visibility
     */
    int getVisibility();

    /**
     * footer被添加进PtrFrameLayout的回调
     */
    void onAttachParent(PtrFrameLayout parent);
}
