/*
 * Contract the fast-news presenter talks to. The MvpView base fixes the presenter type and an
 * article-list data type, and this interface adds showing and hiding the update hint, which
 * FastNewsFragment toggles on its hint view.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import com.iflytek.readassistant.biz.fastnews.presenter.FastNewsPresenterContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.List;

public interface FastNewsView extends MvpView<FastNewsPresenterContract, List<ArticleInfo>> {

    /**
     * 显示刷新
     */
    void showUpdateHint();

    /**
     * 隐藏刷新
     */
    void hideUpdateHint();
}
