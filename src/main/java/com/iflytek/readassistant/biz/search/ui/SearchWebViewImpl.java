/*
 * Implements the search web view contract on a presenter-backed base view typed with
 * ISearchWebPresenter and String. setPresenter passes the presenter to the base class, and each
 * callback for web pages, loading, content, errors, keywords and toasts has an empty body.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.ISearchWebPresenter;
import com.iflytek.readassistant.biz.search.ui.interfaces.ISearchWebView;
import com.iflytek.readassistant.dependency.base.ui.BasePresenterView;

public  class SearchWebViewImpl extends BasePresenterView<ISearchWebPresenter, String> implements ISearchWebView {
    @Override
    public void setPresenter(ISearchWebPresenter presenter) {
        // Hands the presenter to BasePresenterView unchanged.
        super.setPresenter(presenter);
    }

    @Override
    public void showWebView(String url) {

    }

    @Override
    public void showError(String error, String url) {

    }

    @Override
    public void startBrowserActivity(String url) {

    }

    @Override
    public void addKeywords(String hotkeyword) {

    }

    @Override
    public void showContent(String content) {

    }

    @Override
    public void showLoading(String tip) {

    }

    /**
     * Takes an Android resource id, unlike the String overload below.
     */
    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(String tip) {

    }
}
