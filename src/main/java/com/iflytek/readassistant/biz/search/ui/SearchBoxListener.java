/*
 * Links the search box's keyboard search action to the activity's search button, so a keyboard
 * search runs the same click path as tapping the button; the other box callbacks do nothing.
 */
package com.iflytek.readassistant.biz.search.ui;

/**
 * 搜索框的监听
 */
class SearchBoxListener implements ContentSearchBoxView.SearchBoxCallback {
    final SearchWebActivity activity;

    SearchBoxListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchAction() {
        // If the activity has no search button reference, the keyboard action is dropped.
        if (this.activity.searchButton == null) {
            return;
        }
        this.activity.searchButton.performClick();
    }

    @Override
    public void onInputClick() {

    }

    @Override
    public void onTextChanged(CharSequence s, boolean isInputChanged) {

    }

    @Override
    public void onInputEnabledChanged(boolean enabled) {

    }
    @Override
    public void onClearClick() {

    }
}
