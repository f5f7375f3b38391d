/*
 * Search box callback for the listen-article search screen. The keyboard search action is
 * forwarded as a click on the search button, so it takes the same path as a tap. The other events
 * are ignored.
 */
package com.iflytek.readassistant.biz.search.result;

import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;

class SearchBoxListener implements ContentSearchBoxView.SearchBoxCallback {
    final SearchListenArticleActivity activity;

    SearchBoxListener(SearchListenArticleActivity a) {
        activity = a;
    }

    @Override
    public void onSearchAction() {
        // Null before initViews assigns it, or if the layout has no such button.
        if (activity.searchButton == null) {
            return;
        }
        activity.searchButton.performClick();
    }

    @Override
    public void onInputEnabledChanged(boolean enabled) {
    }

    @Override
    public void onTextChanged(CharSequence newText, boolean clear) {
    }

    @Override
    public void onClearClick() {
    }

    @Override
    public void onInputClick() {
    }
}
