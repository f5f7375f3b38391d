/*
 * Watches the search box text: on every change it refreshes the clear button and tells the
 * callback the new text and whether it is empty.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SearchBoxTextWatcher implements TextWatcher {

    final ContentSearchBoxView searchBox;

    SearchBoxTextWatcher(ContentSearchBoxView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchBox.updateClearButton();
        // Empty means null or zero length; text made only of spaces counts as not empty.
        boolean isEmpty = s == null || s.length() <= 0;
        if (searchBox.callback != null) {
            searchBox.callback.onTextChanged(s, isEmpty);
        }
    }
}
