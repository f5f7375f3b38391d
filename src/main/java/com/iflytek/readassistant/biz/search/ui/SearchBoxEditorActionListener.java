/*
 * Turns the keyboard's search action into the box callback's onSearchAction.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {

    final ContentSearchBoxView searchBox;

    SearchBoxEditorActionListener(ContentSearchBoxView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // Returns true for the search action even without a callback, so the keyboard treats it as
        // handled; any other action returns false and gets default handling.
        boolean handled = false;
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (searchBox.callback != null) {
                searchBox.callback.onSearchAction();
            }
            handled = true;
        }
        return handled;
    }
}
