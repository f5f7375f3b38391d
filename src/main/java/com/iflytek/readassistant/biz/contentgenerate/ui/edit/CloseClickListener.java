/*
 * Handles the close button of the edit screen: unless the activity asks to confirm the exit, it
 * hides the soft keyboard and finishes the activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * close click callback
 */
class CloseClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    CloseClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true result ends the click here and leaves the activity open.
        if(activity.shouldConfirmExit()) {
            return;
        }
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);
        activity.finish();
    }
}
