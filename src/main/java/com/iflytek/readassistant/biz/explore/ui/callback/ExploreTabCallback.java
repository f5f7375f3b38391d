package com.iflytek.readassistant.biz.explore.ui.callback;

/**
 * 当前频道生命周期回调，关于生命周期切换时机见{@link com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter}
 */
public interface ExploreTabCallback {

    /**
     * 当前显示的频道tab被再次点击时调用此回调
     */
    void onTabClick();

    /**
     * 底部导航的explore tab被点击时调用此回调
     */
    void onExploreTabClick();

    /**
     * explore页面切换到前台，可能多次调用此方法，故内部需自行检查执行条件
     */
    void onExplorePageForeground();

    /**
     * explore页面切换到后台
     */
    void onExplorePageBackground();

}
