package com.iflytek.readassistant.biz.search.ui.contract;

import com.iflytek.readassistant.biz.search.presenter.SearchView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 搜索页面presenter，定义搜索页面需要外部实现的方法
 */
public interface SearchPresenter extends MvpView<SearchView, String> {

    /**
     * 开始搜索，搜索传入的关键字
     */
    public void search(String keyword);

    /**
     * 保存搜索关键字到历史记录中
     */
    void saveHistory(String keyword);

    /**
     * 从历史记录中移除指定关键字
     *
     * @param keyword 要移除的关键字
     */
    void removeHistory(String keyword);

}
