/*
 * Links the search box's keyboard search action to the local-novel activity by clicking its search
 * button, so the keyboard and the button share ActivityClickListener's path. The other callbacks
 * do nothing.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;

class SearchBoxCallbackAdapter implements ContentSearchBoxView.SearchBoxCallback {
    final SearchLocalNovelActivity activity;

    SearchBoxCallbackAdapter(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, boolean clearVisible) {

    }

    @Override
    public void onClearClick() {

    }

    @Override
    public void onInputClick() {

    }

    @Override
    public void onInputEnabledChanged(boolean enabled) {

    }

    @Override
    public void onSearchAction() {
        // searchButton stays null until initViews binds it.
        if (activity.searchButton == null) {
            return;
        }
        activity.searchButton.performClick();
    }
}
