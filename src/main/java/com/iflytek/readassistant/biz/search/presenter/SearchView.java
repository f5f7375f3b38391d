/*
 * Declares a view bound to a recent-keyword model and to the SearchPresenter type from
 * ui.contract, which is not the class of the same name in this package.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.ui.contract.SearchPresenter;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

public interface SearchView extends Presenter<RecentKeywordsModel, SearchPresenter> {

	void showSearchWord(String searchKey);

}
