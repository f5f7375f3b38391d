/*
 * On each focus change, refreshes the box's clear button and, when a callback is set, reports the
 * new focus state as onInputEnabledChanged.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

class SearchBoxFocusListener implements View.OnFocusChangeListener {

    final ContentSearchBoxView searchBox;

    SearchBoxFocusListener(ContentSearchBoxView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        searchBox.updateClearButton();
        if (searchBox.callback != null) {
            searchBox.callback.onInputEnabledChanged(hasFocus);
        }
    }
}
