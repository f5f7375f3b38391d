/*
 * Implements the search route by starting the web-search and search screens, with their arguments
 * packed into a Bundle. startSearchActivity derives a content type from the entry type, so the
 * screen receives both where the search began and what to search.
 */
package com.iflytek.readassistant.biz.search;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelHolder;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.presenter.SearchView;
import com.iflytek.readassistant.biz.search.presenter.SearchWebPresenterImpl;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.biz.search.ui.SearchResultFragmentBase;
import com.iflytek.readassistant.biz.search.ui.contract.SearchPresenter;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.search.model.SearchType;

public class SearchModuleImpl implements SearchRoute {
    private RecentKeywordsModel mModel = RecentKeywordsModelHolder.getWebModel();
    private SearchView mPresenter = new SearchWebPresenterImpl();
    private SearchPresenter mView = new SearchResultFragmentBase();

    /**
     * The three collaborators are created with each instance. Here the model is given to
     * mPresenter, and mPresenter and mView are linked to each other in both directions.
     */
    public SearchModuleImpl() {
        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        mView.setPresenter2(mPresenter);
    }


    @Override
    public void startSearchWebActivity(Context packageContext, String keyWord) {
        Bundle bundle = new Bundle();
        // The web-search activity receives the keyword under this key. A null keyword is stored as
        // null.
        bundle.putString("EXTRA_KEY_WORDS", keyWord);
        AndroidUtil.gotoActivity(packageContext, SearchWebActivity.class, bundle);
    }

    @Override
    public void startSearchActivity(Context context, SearchType searchEntryType) {
        // A null entry type falls back to explore, which getSearchType maps to article, so the
        // screen opens on article search.
        if (searchEntryType == null) {
            searchEntryType = SearchType.explore;
        }
        Bundle bundle = new Bundle();
        // Both values travel together. For example, novel yields content type novel with entry
        // novel, while document yields content type article with entry document.
        bundle.putSerializable("EXTRA_SEARCH_TYPE", getSearchType(searchEntryType));
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", searchEntryType);
        AndroidUtil.gotoActivity(context, SearchActivity.class, bundle);
    }


    /**
     * Only subscribe and novel have their own content types. Explore, document and any other value
     * map to article.
     */
    private SearchContentType getSearchType(SearchType type) {
        switch (type) {
            case subscribe:
                return SearchContentType.subscribe;
            case novel:
                return SearchContentType.novel;
            case explore:
            case document:
            default:
                return SearchContentType.article;
        }
    }
}
