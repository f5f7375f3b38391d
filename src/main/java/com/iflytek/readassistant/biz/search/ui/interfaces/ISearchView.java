/*
 * Declares the search screen's two display states, recent keywords and results, for a presenter to
 * switch between.
 */
package com.iflytek.readassistant.biz.search.ui.interfaces;

import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;

public interface ISearchView extends IBasePresenterView {

    void showRecentKeywordsView();

    void showResultView();

}
