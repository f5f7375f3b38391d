package com.iflytek.readassistant.dependency.base.ui.view.immerse.abs;

/**
 * 沉浸式父容器View需要实现该接口
 */
public interface ImmerseParentView {

    /**
     * 设置滑动范围（百分比的一个分母）
     */
    void setScrollRange(int scrollRange);

    /**
     * 设置滑动阈值，只有当前滑动值超过阈值才会触发percent计算
     */
    void setScrollThreshold(int scrollThreshold);

    /**
     * 当前滑动的值，返回沉浸比例
     */
    float onScrollChange(int scrollOffset);
}
