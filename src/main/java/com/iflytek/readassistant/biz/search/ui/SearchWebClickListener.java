/*
 * Handles the two buttons of the web search screen. Back closes the activity. Search reads the
 * box's text, writes it back, takes focus off the input and passes the word to the activity's
 * search presenter.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class SearchWebClickListener implements View.OnClickListener {

    final SearchWebActivity activity;

    SearchWebClickListener(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.search_web_back_btn: {
                this.activity.finish();
                break;
            }
            case R.id.search_web_search_btn: {
                String inputText = activity.searchBox.getInputText();
                activity.searchBox.setInputText(inputText);
                // Focus leaves the input before the presenter is given the word.
                activity.searchBox.switchFocus(false);
                activity.searchPresenter.showSearchWord(inputText);
                break;
            }
        }
    }

}
