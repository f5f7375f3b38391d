/*
 * Reacts to each change in the edit text by updating the activity's views. The history list and
 * bottom tabs show only while the trimmed input is empty. The word-count hint shows the trimmed
 * length against the VIP limit. The layout height is then refreshed.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

/**
 * text watcher for edit text
 */
class ContentTextWatcher implements TextWatcher {

    final ArticleEditActivity activity;

    ContentTextWatcher(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // DO NOTHING
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SdkLog.info("ArticleEditActivity", "onTextChanged");

        // With null text nothing can be measured, so the update is skipped.
        if(activity.contentEditText.getText() == null) {
            return;
        }
        // Trimming makes whitespace-only input count as empty, and the spaces are left out of the
        // count.
        String currentInput = activity.contentEditText.getText().toString().trim();
        if(currentInput.equals("")){
            activity.historyListView.setVisibility(View.VISIBLE);
            activity.bottomTabLayout.setVisibility(View.VISIBLE);
        }else{
            activity.historyListView.setVisibility(View.GONE);
            activity.bottomTabLayout.setVisibility(View.GONE);
        }

        // Only going past editWordNum calls refreshVipInfo; a length equal to the limit does not.
        if(currentInput.length() > activity.vipInfo.editWordNum) {
            activity.refreshVipInfo();
        }

        // For example, "  hello " with editWordNum 2000 shows "5/2000".
        activity.wordCountHint.setText(String.format("%s/" + activity.vipInfo.editWordNum, "" +  currentInput.length()));

        // Recomputes the height from the content part's current bounds after the visibility
        // changes above.
        activity.refreshHeight(activity.contentPart.getTop(), activity.contentPart.getBottom());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // DO NOTHING
    }
}
