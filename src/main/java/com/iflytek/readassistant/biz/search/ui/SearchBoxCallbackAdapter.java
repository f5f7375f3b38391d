/*
 * Receives search box callbacks for SearchActivity; only focus changes and the keyboard search
 * action do anything, and the other callbacks are empty.
 */
package com.iflytek.readassistant.biz.search.ui;

class SearchBoxCallbackAdapter implements ContentSearchBoxView.SearchBoxCallback {

    final SearchActivity activity;

    SearchBoxCallbackAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputClick() {
    }

    @Override
    public void onClearClick() {

    }

    @Override
    public void onTextChanged(CharSequence text, boolean empty) {

    }

    @Override
    public void onInputEnabledChanged(boolean enabled) {
        // A focus change goes to onInputFocusChange(enabled); it is skipped while there is no controller.
        if (activity.searchController != null) {
            activity.searchController.onInputFocusChange(enabled);
        }
    }

    @Override
    public void onSearchAction() {
        if (activity.searchButton == null) {
            return;
        }
        activity.searchButton.performClick();

    }

}
