/*
 * Connects the local document search box to the fragment. Only the keyboard search action does
 * anything, and it replays a click on the fragment's search button.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;

class SearchBoxCallback implements ContentSearchBoxView.SearchBoxCallback {
    final LocalDocumentScanFragment fragment;

    SearchBoxCallback(LocalDocumentScanFragment localDocumentScanFragment) {
        fragment = localDocumentScanFragment;
    }

    @Override
    public void onInputClick() {

    }

    @Override
    public void onTextChanged(CharSequence s, boolean isEmpty) {

    }

    @Override
    public void onInputEnabledChanged(boolean enabled) {

    }

    @Override
    public void onSearchAction() {
        // 触发搜索按钮点击事件
        if (fragment.searchButton == null) {
            return;
        }
        // Clicking the button runs the button's own listener, so the search action and the button
        // share one path; a null button drops the action.
        fragment.searchButton.performClick();
    }

    @Override
    public void onClearClick() {

    }
}
