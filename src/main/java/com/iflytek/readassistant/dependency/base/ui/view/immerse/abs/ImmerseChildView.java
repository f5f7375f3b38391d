package com.iflytek.readassistant.dependency.base.ui.view.immerse.abs;

/**
 * 沉浸式的子View
 * <p>若要配合沉浸式父容器使用，子View实现该接口</p>
 */
public interface ImmerseChildView {

    /**
     * 沉浸比例变化时回调
     * @param percent 沉浸比例在[0.f~1.f]
     */
    void onImmersePercentChange(float percent);
}
