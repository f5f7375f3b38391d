package com.iflytek.readassistant.biz.search.ui.contract;

import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;

/**
 * 搜索页面展示接口，定义搜索页面需要实现的方法
 */
public interface SearchResultView extends ViewCallback {

    /**
     * 显示搜索频繁时弹出的提示框
     */
    public void showLimitDialog();

    /**
     * 关闭加载中提示
     */
    public void finishDialog();
}
