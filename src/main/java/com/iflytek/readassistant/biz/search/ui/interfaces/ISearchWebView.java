/*
 * Declares what a web search presenter can ask its view to do: load a URL in place, open it in a
 * browser activity, or record keywords.
 */
package com.iflytek.readassistant.biz.search.ui.interfaces;

import com.iflytek.readassistant.biz.search.presenter.ISearchWebPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

public interface ISearchWebView extends IPresenterView<ISearchWebPresenter,String> {

    void showWebView(String webUrl) ;

    void startBrowserActivity(String webUrl);

    void addKeywords(String keywords);

}
