/*
 * Gives search result fragments empty implementations of every SearchPresenter callback, so a
 * subclass overrides only the ones it needs. It is typed as a BaseMvpView whose presenter is a
 * SearchView and whose data is a String keyword.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchView;
import com.iflytek.readassistant.biz.search.ui.contract.SearchPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseMvpView;

public class SearchResultFragmentBase extends BaseMvpView<SearchView, String> implements SearchPresenter {

        /**
         * Public pass-through so callers can attach the SearchView presenter through this class.
         */
        public void setPresenter2(SearchView presenter) {
            super.setPresenter2(presenter);
        }
        @Override
        public void showTitledText(String title, String text) {

        }

        @Override
        public void showTextRes(int resId) {

        }

        @Override
        public void showText(String text) {
        }
        @Override
        public void showError2(String tip) {
        }

        @Override
        public void saveHistory(String tip) {
                }

        @Override
        public void showData(String searchKey) {
        }

        @Override
        public void removeHistory(String message) {
        }

        @Override
        public void search(String keyword) {
        }

        public void onSearchKeyword(String key){
        }
    }
