/*
 * Presenter contract for the strip: fetch when nothing is cached, push cached data to the view,
 * and report whether data exists and whether the strip was closed today.
 */
package com.iflytek.readassistant.biz.newsrecsub.b;

import com.iflytek.readassistant.biz.newsrecsub.a.NewsRecSubsModel;
import com.iflytek.readassistant.biz.newsrecsub.ui.NewsRecSubsUi;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface NewsRecSubsPresenter extends Presenter<NewsRecSubsModel, NewsRecSubsUi> {

    void loadDataIfEmpty();

    void showData();

    boolean hasData();

    boolean isClosedToday();
}
