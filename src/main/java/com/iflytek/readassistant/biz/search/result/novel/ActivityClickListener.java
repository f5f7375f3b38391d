/*
 * Handles clicks on the local-novel search screen. The back button hides the soft keyboard and
 * closes the activity. The search button stores the box text as the activity's search words and
 * runs the search again.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.device.InputMethodUtils;

class ActivityClickListener implements View.OnClickListener {
    final SearchLocalNovelActivity activity;

    ActivityClickListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imgview_back_btn) {
            InputMethodUtils.hideSoftInput(activity, activity.getCurrentFocus());
            activity.finish();
        } else if (i == R.id.btn_search) {
            // getInputText falls back to the hint, so an empty box searches for the hint text.
            activity.searchWords = activity.searchBox.getInputText();
            // Writing the text back puts the hint into an empty box, so the box shows what was
            // searched.
            activity.searchBox.setInputText(activity.searchWords);
            activity.searchBox.switchFocus(false);
            activity.searchNovels();
        }
    }
}
