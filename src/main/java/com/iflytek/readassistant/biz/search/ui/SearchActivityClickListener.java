/*
 * Click handler for the search activity's toolbar: the back button hides the soft keyboard and
 * finishes the activity, and the search button runs a search with the box's text and records an
 * analytics event for the current tab.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.ys.core.device.InputMethodUtils;

class SearchActivityClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchActivityClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn: {
                InputMethodUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            }
            case R.id.btn_search: {
                // The text is written back and focus dropped before searching. The event id
                // depends on the pager page: page 1 records the subscribe event, any other page
                // the article event.
                final String input = activity.searchBox.getInputText();
                activity.searchBox.setInputText(input);
                activity.searchBox.switchFocus(false);
                activity.doSearch(input);
                final String eventId = 1 == activity.viewPager.getCurrentItem() ? "searchSubscribe_onCreate"
                        : "searchArticle_onCreate";
                UmengEventHelper.recordEvent(eventId);
                break;
            }
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
