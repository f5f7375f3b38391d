/*
 * Declares the presenter contract for the web search screen, pairing the recent-keywords model
 * with the web search view and adding a keyword search entry point.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.IRecentSearchKeywordsModel;
import com.iflytek.readassistant.biz.search.ui.interfaces.ISearchWebView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

public interface ISearchWebPresenter extends IPresenter<IRecentSearchKeywordsModel,ISearchWebView > {

    /**
     * 搜索关键字
     * */
    void searchContent(String keyword);

}
