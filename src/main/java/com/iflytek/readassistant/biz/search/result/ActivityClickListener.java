package com.iflytek.readassistant.biz.search.result;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.device.InputMethodUtils;

class ActivityClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    ActivityClickListener(SearchListenArticleActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // handle search and back button click events
        switch (view.getId()) {
            case R.id.btn_search:
                String inputText = activity.searchBox.getInputText();
                // Writes the untrimmed text back. Only search's own copy is trimmed, so the box
                // keeps any spaces.
                activity.searchBox.setInputText(inputText);
                activity.searchBox.switchFocus(false);
                activity.search(inputText);
                break;
            case R.id.imgview_back_btn:
                // Hides the keyboard before the activity closes.
                InputMethodUtils.hideSoftInput(activity, activity.getCurrentFocus());
                activity.finish();
                break;
            default:
                break;
        }
    }
}
